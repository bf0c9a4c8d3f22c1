/*
 * Gson model of a token response that keeps access and refresh tokens with their lifetimes in one
 * object, alongside account details (MAC, alias, scope, status, business channel, 2FA status) and
 * error fields, so success and failure share one shape.
 */
package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor; Gson can use it and
 * leave absent JSON keys at their defaults, e.g. a response with no business_channel gives "PB".
 */
data class AuthTokenDto(
    @SerializedName("access_token")
    var accessToken: String? = null,

    @SerializedName("expires_in")
    var expiresIn: Long? = 0L,

    @SerializedName("token_type")
    var tokenType: String? = null,

    @SerializedName("error")
    var error: String? = null,

    @SerializedName("error_description")
    var errorDescription: String? = null,

    @SerializedName("refresh_token")
    var refreshToken: String? = null,

    @SerializedName("mac_id")
    var mac: String? = null,

    @SerializedName("alias")
    var alias: String? = null,

    @SerializedName("scope")
    var scope: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("business_channel")
    var businessChannel: String? = BUSINESS_CHANNEL_PB,

    @SerializedName("2fa_status")
    var twoFaStatus: String? = null,

    @SerializedName("refresh_token_expires_in")
    val refreshTokenExpiresIn: Long? = 0L,

    ) {
    /**
     * Known values for scope, businessChannel and twoFaStatus; the fields stay plain strings, so
     * values not listed here still pass through.
     */
    companion object {
        const val TOKEN_SCOPE_NTB_ACCESS = "NTB_ACCESS"
        const val TOKEN_SCOPE_REGISTRATION = "REGISTRATION"
        const val TOKEN_SCOPE_FULL_VIEW = "FULL_VIEW"
        const val TOKEN_SCOPE_AUTHENTICATOR_REGISTRATION = "AUTH_REGISTRATION"
        const val TOKEN_SCOPE_AUTHENTICATOR_FULL_VIEW = "AUTH_FULL_VIEW"

        const val BUSINESS_CHANNEL_PB = "PB"
        const val BUSINESS_CHANNEL_BB = "BB"
        const val BUSINESS_CHANNEL_AO = "AO"
        const val TWO_FA_STATUS_REGISTERED = "registered"
        const val TWO_FA_STATUS_UNREGISTERED = "unregistered"
        const val TWO_FA_STATUS_EXEMPT = "exempt"
    }
}
