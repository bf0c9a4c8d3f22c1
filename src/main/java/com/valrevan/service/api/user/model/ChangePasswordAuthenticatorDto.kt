package com.valrevan.service.api.user.model

import com.google.gson.annotations.SerializedName

/**
 * A new password, confirmed with a code of the authenticator app.
 */
data class ChangePasswordAuthenticatorDto(
    @SerializedName("newPassword")
    val newPassword: String,

    @SerializedName("otpCode")
    val otpCode: String
)
