package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The payment requests waiting for a second authoriser, under "data".
 */
class PaymentRequestDtoListWrapper : Dto() {
    @JvmField
    @SerializedName("data")
    var mPaymentRequestDtoList: List<PaymentRequestDto> = emptyList()
}
