/*
 * Request body holding one non-null password under the JSON key password.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckPasswordDto(
        @SerializedName("password") val password: String
) : Serializable
