/*
 * Unwraps an ESI activity wrapper into a Single of MfaDetailsResult that holds the converted
 * status, the data object and the wrapper's error list.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object GetAoEsiMapper : (MfaAoEsiWrapperDto) -> SingleSource<out MfaDetailsResult<MfaAoEsiDto>> {

    override fun invoke(dto: MfaAoEsiWrapperDto): SingleSource<out MfaDetailsResult<MfaAoEsiDto>> {

        val activityData = dto.data

        // The status is converted before the null check, so toStatusEnum receives null when data
        // is absent, and the result is then thrown away.
        val activityStatus = activityData?.status.toStatusEnum()

        val error = dto.errorList

        return if (activityData != null) Single.just(MfaDetailsResult(activityStatus, activityData, error))
        else Single.error(MacServiceThrowable("Data not found"))
    }
}
