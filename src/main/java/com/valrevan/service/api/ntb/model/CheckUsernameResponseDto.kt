/*
 * Username check result: available reads false unless the JSON sets it true, and username may be
 * null.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckUsernameResponseDto(
        @SerializedName("username") val username: String? = null,
        @SerializedName("available") val available: Boolean = false
) : Serializable
