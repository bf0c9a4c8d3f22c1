/*
 * Maps a body's "data" array to a list of GiftCardDetailsDto.
 */
package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The details (balance, expiry) of purchased gift cards, under "data".
 */
class GiftCardDetailsDtoWrapper : Dto() {
    /**
     * Null, not empty, when the body has no "data".
     */
    @SerializedName("data")
    var giftCardDetails: List<GiftCardDetailsDto>? = null

    /**
     * Balance and expiry date are kept as strings, as received.
     */
    class GiftCardDetailsDto(
        @SerializedName("balance")
        val balance: String? = null,

        @SerializedName("expiryDate")
        val expiryDate: String? = null,

        @SerializedName("balanceCheckUrl")
        val balanceCheckUrl: String? = null
    )
}
