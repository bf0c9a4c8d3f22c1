package com.valrevan.service.api.payment.model

import au.com.valrevan.helper.Error
import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [PaymentRequestDto] a payment call made or confirmed, with the related
 * (possibly duplicate) payments under "meta" and the warnings beside it.
 */
class PaymentResponseWrapperDto : ChannelResponseWrapperDto<PaymentRequestDto>() {
    @SerializedName("meta")
    var meta: PaymentResponseMetaDto? = null

    @SerializedName("warnings")
    var warnings: List<Error>? = null

    class PaymentResponseMetaDto {
        @SerializedName("relatedPayments")
        var relatedPayments: List<PaymentRequestDto>? = null
    }
}
