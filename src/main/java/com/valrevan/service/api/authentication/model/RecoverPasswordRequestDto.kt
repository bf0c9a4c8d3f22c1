package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Starts a forgotten-password reset for a MAC and its mobile number.
 */
data class RecoverPasswordRequestDto(
    @SerializedName("mac")
    val mac: String? = null,

    @SerializedName("mobile")
    val mobile: String? = null
) : Serializable
