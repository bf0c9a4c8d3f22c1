/*
 * Password check result: valid reads false unless the JSON sets it true, and violations may be
 * null.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckPasswordResponseDto(
        @SerializedName("violations") val violations: List<NtbErrorDto>? = null,
        @SerializedName("valid") val valid: Boolean = false
) : Serializable
