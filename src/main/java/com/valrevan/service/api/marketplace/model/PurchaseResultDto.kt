package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName

/**
 * The outcome of a gift card purchase: the card's url, or the MFA activity that must approve it.
 */
class PurchaseResultDto(
    @SerializedName("url")
    val url: String? = null,

    @SerializedName("activityId")
    val activityId: String? = null
)
