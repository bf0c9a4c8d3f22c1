package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

/**
 * The outcome of a verification step: its status, and the code that uplifts the session token.
 */
data class NtbAuthCodeResponseDto(
    @SerializedName("status")
    val status: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("auth_code")
    val authCode: String? = null
) : NtbAuthorizationDto()
