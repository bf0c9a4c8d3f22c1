/*
 * Request body holding one non-null username under the JSON key username.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckUsernameDto(
        @SerializedName("username") val username: String
) : Serializable
