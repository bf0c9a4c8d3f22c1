package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentWrapper
import p00.v_2
import p00.z_2

/**
 * Status is derived before the null check, so toStatusEnum must accept null. Only a missing data
 * fails; errorList is forwarded either way.
 */
internal object GetMfaBbFilePaymentDetailsMapper : (MfaBbFilePaymentWrapper) -> z_2<out MfaDetailsResult<MfaBbFilePaymentDto>> {

    override fun invoke(dto: MfaBbFilePaymentWrapper): z_2<out MfaDetailsResult<MfaBbFilePaymentDto>> {
        val activityData = dto.data
        val activityStatus = activityData?.status.toStatusEnum()
        val error = dto.errorList
        return if (activityData != null) v_2.I(MfaDetailsResult(activityStatus, activityData, error))
        else v_2.x(MacServiceThrowable("Data not found"))
    }
}
