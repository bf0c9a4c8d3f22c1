/*
 * Binds the base payment DTO's request payload to SinglePaymentRequestDto and its response data to
 * PaymentRequestDto.
 */
package com.valrevan.service.api.mfa.model.payment

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.payment.model.PaymentRequestDto
import java.io.Serializable

/**
 * A single business-banking payment waiting for approval.
 */
class MfaBbSinglePaymentDto : MfaBbPaymentBaseDto<MfaBbSinglePaymentDto.SinglePaymentRequestDto, PaymentRequestDto>() {
    /**
     * The payment is nested one level down, under "payment_request".
     */
    class SinglePaymentRequestDto(
        @SerializedName("payment_request")
        val paymentRequest: PaymentRequestDto? = null
    ) : Serializable
}
