/*
 * Holds one browser the user's logins came from, with its trust flag, dates kept as raw strings,
 * and nested meta and description blocks read by Gson. trusted keeps false when the key is absent,
 * while every other field stays null.
 */
package com.valrevan.service.api.securitysettings.model

import com.google.gson.annotations.SerializedName

/**
 * A browser the user logged in with, and whether it is trusted.
 */
class RegisteredBrowserDto(
    @SerializedName("mac")
    val mac: String? = null,

    @SerializedName("fingerprint")
    val fingerprint: String? = null,

    @SerializedName("trusted")
    val trusted: Boolean = false,

    @SerializedName("createdDate")
    val createdDate: String? = null,

    @SerializedName("lastLoginDate")
    val lastLoginDate: String? = null,

    @SerializedName("meta")
    val meta: Meta? = null,

    @SerializedName("description")
    val description: Description? = null
) {
    /**
     * Holds the brand plus two locations, location and lastAccessLocation, kept as received.
     */
    class Meta(
        @SerializedName("brand")
        val brand: String? = null,

        @SerializedName("location")
        val location: String? = null,

        @SerializedName("lastAccessLocation")
        val lastAccessLocation: String? = null
    )

    /**
     * Holds the type and the nickname of the browser.
     */
    class Description(
        @SerializedName("browserType")
        val browserType: String? = null,

        @SerializedName("browserNickname")
        val browserNickname: String? = null
    )
}
