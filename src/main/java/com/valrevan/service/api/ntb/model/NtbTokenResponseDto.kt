package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

/**
 * The tokens of a new-to-bank session.
 */
data class NtbTokenResponseDto(
    @SerializedName("access_token")
    val accessToken: String? = null,

    @SerializedName("scope")
    val scope: String? = null,

    @SerializedName("expires_in")
    val expiresIn: Long? = null,

    @SerializedName("refresh_token")
    val refreshToken: String? = null,

    @SerializedName("refresh_token_expires_in")
    val refreshTokenExpiresIn: Long? = null,

    @SerializedName("mac_id")
    val macId: String? = null,

    @SerializedName("product_id")
    val productId: String? = null
) : NtbAuthorizationDto()
