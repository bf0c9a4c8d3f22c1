package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentWrapper
import p00.v_2
import p00.z_2

internal object MfaBbPaymentDetailsMapper : (MfaBbSinglePaymentWrapper) -> z_2<out MfaDetailsResult<MfaBbSinglePaymentDto>> {

    override fun invoke(dto: MfaBbSinglePaymentWrapper): z_2<out MfaDetailsResult<MfaBbSinglePaymentDto>> {
        val data = dto.data
        val status = data?.status.toStatusEnum()
        // Presence is checked on the nested paymentRequest, yet the result carries the whole data
        // object, not paymentRequest.
        val request = data?.request?.paymentRequest
        val errorList = dto.errorList
        return if (request != null) {
            v_2.I(
                MfaDetailsResult(
                    status = status,
                    data = data,
                    errorList = errorList
                )
            )
        } else {
            // Data present without a paymentRequest also ends here, and errorList is dropped.
            v_2.x(MacServiceThrowable("Data not found"))
        }
    }
}
