package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for an SMS code to unlock a MAC.
 */
data class OtpUnlockMacDto(
    @SerializedName("mac")
    val mac: String,

    @SerializedName("mobile")
    val mobile: String
)
