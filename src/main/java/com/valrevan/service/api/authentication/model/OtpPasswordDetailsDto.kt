package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * A new password with the token of the validated OTP.
 */
data class OtpPasswordDetailsDto(
    @SerializedName("token")
    val generatedOtpToken: String? = null,

    @SerializedName("newPassword")
    val newPassword: String? = null
)
