package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaPaymentActivityConfirmedWrapperDto
import com.valrevan.service.api.payment.model.PaymentRequestDto
import p00.v_2
import p00.z_2

internal object ConfirmMfaPaymentLambda :
    (MfaPaymentActivityConfirmedWrapperDto) -> z_2<out PaymentRequestDto> {
    /**
     * All three nested levels, data.response.data, must be non-null. The innermost
     * PaymentRequestDto is returned, and any null gives the error.
     */
    override fun invoke(dto: MfaPaymentActivityConfirmedWrapperDto): z_2<out PaymentRequestDto> =
        dto.data
            ?.response
            ?.data
            ?.let { v_2.I(it) }
            ?: v_2.x(MacServiceThrowable("Data not found"))
}
