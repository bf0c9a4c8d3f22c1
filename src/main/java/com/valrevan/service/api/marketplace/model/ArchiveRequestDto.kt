package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName

/**
 * Archives (or restores) a purchased gift card, by its order reference, or a redemption, by its
 * transaction id.
 */
data class ArchiveRequestDto(
    @SerializedName("giftCardOrderReferenceNumber")
    val giftCardOrderReferenceNumber: String? = null,

    @SerializedName("txId")
    val txId: String? = null,

    @SerializedName("archived")
    val archived: Boolean
)
