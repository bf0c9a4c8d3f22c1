package com.valrevan.service.api.card.model

import com.google.gson.annotations.SerializedName

/**
 * A wallet token of a card; status "A" is active.
 */
data class CardTokenDto(
    @SerializedName("tokenRefId") var tokenRefId: String? = null,
    @SerializedName("status") var status: String? = null
)
