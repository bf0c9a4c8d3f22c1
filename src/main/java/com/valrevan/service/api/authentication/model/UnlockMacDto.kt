package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * Unlocks a MAC with the SMS code of its challenge.
 */
data class UnlockMacDto(
    @SerializedName("mac")
    val mac: String,

    @SerializedName("challengeId")
    val challengeId: String,

    @SerializedName("otpCode")
    val otpCode: String
)
