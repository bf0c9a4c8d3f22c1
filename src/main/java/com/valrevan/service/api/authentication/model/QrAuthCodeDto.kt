/*
 * Carries one auth code, sent under the "authCode" key.
 */
package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

data class QrAuthCodeDto(
    @SerializedName("authCode")
    val authCode: String
)
