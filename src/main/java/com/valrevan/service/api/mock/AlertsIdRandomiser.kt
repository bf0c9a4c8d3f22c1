/*
 * Gives every alert in the wrapper a fresh random UUID as its ID, changing the wrapper in place
 * and returning the same instance.
 */
package com.valrevan.service.api.mock

import com.valrevan.service.api.gcm.model.AlertsWrapperDto

import java.util.UUID

/**
 * append a unique alert ID
 */
internal object AlertsIdRandomiser : (AlertsWrapperDto) -> AlertsWrapperDto {
    override fun invoke(alertsWrapper: AlertsWrapperDto): AlertsWrapperDto {
        // A null data list leaves the wrapper untouched.
        alertsWrapper.data?.forEach { alert ->
            alert.id = UUID.randomUUID().toString()
        }
        return alertsWrapper
    }
}
