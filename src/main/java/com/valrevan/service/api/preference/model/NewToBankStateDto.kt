/*
 * Holds new-to-bank state for a productId; the flags are nullable Booleans, so an absent JSON
 * field stays null rather than false.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class NewToBankStateDto(
    @SerializedName("productId")
    var productId: String? = null,
    @SerializedName("welcomeMessageShown")
    var welcomeMessageShown: Boolean? = null,
    @SerializedName("cardMessageDismissed")
    var cardMessageDismissed: Boolean? = null
)
