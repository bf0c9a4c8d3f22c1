/*
 * Unwraps an AIP activity wrapper into a Single of MfaDetailsResult that pairs the converted
 * status with the data object; the wrapper's error list is not passed on.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object GetAoAipMapper : (MfaAoAipWrapperDto) -> SingleSource<out MfaDetailsResult<MfaAoAipDto>> {

    override fun invoke(wrapperDto: MfaAoAipWrapperDto): SingleSource<out MfaDetailsResult<MfaAoAipDto>> {

        val activityData = wrapperDto.data

        // Returning early here lets the next step read status without a null check, through
        // Kotlin's smart cast.
        activityData ?: return Single.error(MacServiceThrowable("Data not found"))

        val activityStatus = activityData
            .status
            .toStatusEnum()

        return Single.just(MfaDetailsResult(activityStatus, activityData))
    }
}
