package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to an OTP request or check: the token the next step sends back.
 */
class OtpResultDto(
    @SerializedName("token")
    val token: String? = null
)
