package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName

/**
 * The account that accepting an offer opened.
 */
class OpenProductOfferResponseDto(
    @SerializedName("status")
    val status: String? = null,

    @SerializedName("channel_id")
    val channelId: String? = null,

    @SerializedName("resource_id")
    val resourceId: String? = null,

    @SerializedName("bsb")
    val bsb: String? = null,

    @SerializedName("account_number")
    val accountNumber: String? = null
)
