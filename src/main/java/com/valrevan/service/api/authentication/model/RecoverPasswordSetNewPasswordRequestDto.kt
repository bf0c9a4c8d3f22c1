/*
 * The body that sends the new password of a password recovery.
 */
package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

data class RecoverPasswordSetNewPasswordRequestDto(
    @SerializedName("newPassword")
    val newPassword: String
)
