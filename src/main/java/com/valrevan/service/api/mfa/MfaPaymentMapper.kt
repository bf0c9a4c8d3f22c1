package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaPaymentActivityDetailsWrapperDto
import com.valrevan.service.api.payment.model.PaymentRequestDto
import p00.v_2
import p00.z_2

internal object MfaPaymentMapper :
    (MfaPaymentActivityDetailsWrapperDto) -> z_2<out MfaDetailsResult<PaymentRequestDto>> {

    override fun invoke(dto: MfaPaymentActivityDetailsWrapperDto): z_2<out MfaDetailsResult<PaymentRequestDto>> {
        val status = dto.data?.status.toStatusEnum()
        // Prefers the response data over the original request
        val request = dto.data?.response?.data ?: dto.data?.request
        // Here errorsList wins over errorList; an empty but non-null errorsList still hides
        // errorList.
        val error = dto.errorsList ?: dto.errorList
        // Fails with "Data not found" only when response data and request are both null.
        return if (request != null) {
            v_2.I(MfaDetailsResult(status, request, error))
        } else v_2.x(MacServiceThrowable("Data not found"))
    }
}
