/*
 * Unwraps a file payment wrapper into a Single of MfaDetailsResult that holds the converted
 * status, the data object and the wrapper's error list, or fails with "Data not found".
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentWrapper
import io.reactivex.Single
import io.reactivex.SingleSource

internal object GetMfaBbFilePaymentDetailsMapper : (MfaBbFilePaymentWrapper) -> SingleSource<out MfaDetailsResult<MfaBbFilePaymentDto>> {

    override fun invoke(dto: MfaBbFilePaymentWrapper): SingleSource<out MfaDetailsResult<MfaBbFilePaymentDto>> {
        val activityData = dto.data
        // The status is converted before the null check, so toStatusEnum receives null when data
        // is absent, and the result is then thrown away.
        val activityStatus = activityData?.status.toStatusEnum()
        val error = dto.errorList
        return if (activityData != null) Single.just(MfaDetailsResult(activityStatus, activityData, error))
        else Single.error(MacServiceThrowable("Data not found"))
    }
}
