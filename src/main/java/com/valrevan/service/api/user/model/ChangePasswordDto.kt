/*
 * The body holds only the new password. ChangePasswordAuthenticatorDto is the variant that adds an
 * OTP code.
 */
package com.valrevan.service.api.user.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordDto(
    @SerializedName("newPassword")
    val newPassword: String
)
