package com.valrevan.service.api.user.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The password change an MFA activity approves.
 */
class ChangePasswordMfaDetailsDto(
    @SerializedName("mac")
    val mac: String? = null
) : Serializable
