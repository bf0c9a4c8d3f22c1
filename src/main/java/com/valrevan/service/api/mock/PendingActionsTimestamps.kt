/*
 * Stamps every pending action in an MFA wrapper with the current moment as both created and server
 * time, changing the wrapper in place and returning it.
 */
package com.valrevan.service.api.mock

import com.valrevan.service.api.mfa.model.MfaPendingActionsWrapperDto

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * set the created and server time of each pending action to the current time
 */
internal object PendingActionsTimestamps : (MfaPendingActionsWrapperDto) -> MfaPendingActionsWrapperDto {
    override fun invoke(pendingActions: MfaPendingActionsWrapperDto): MfaPendingActionsWrapperDto {
        val localtimeCalendar = Calendar.getInstance()
        localtimeCalendar.timeInMillis = System.currentTimeMillis()
        // The pattern keeps milliseconds and a zone offset, formatted in the device's default time
        // zone.
        val localtimeFormatted = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH).format(localtimeCalendar.time)

        // A null data or list skips the loop, and all actions share one string computed once.
        pendingActions.data?.list?.forEach { pendingAction ->
            pendingAction.createdTime = localtimeFormatted
            pendingAction.serverTime = localtimeFormatted
        }
        return pendingActions
    }

}
