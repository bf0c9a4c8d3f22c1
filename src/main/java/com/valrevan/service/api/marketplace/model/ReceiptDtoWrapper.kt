package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the receipt of a redemption, whose order result is a [RedemptionResultDto]
 */
class ReceiptDtoWrapper : ChannelResponseWrapperDto<ReceiptDtoWrapper.ReceiptDto>() {
    class ReceiptDto(
        @SerializedName("orderResult")
        val orderResultDto: RedemptionResultDto? = null
    )
}
