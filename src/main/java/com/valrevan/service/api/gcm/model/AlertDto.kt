/*
 * Holds an in-app alert as Gson reads it; every field is nullable and stays null when its key is
 * absent, so each needs a null check before use.
 */
package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

/**
 * An in-app alert: its text, whether it was read, and what it is about (alertInfo, alertBody).
 */
class AlertDto {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("read")
    var read: Boolean? = null

    /**
     * Read as a Long number, not a date string, unlike AlertBodyDto.createdDate.
     */
    @SerializedName("createdOn")
    var createdOn: Long? = null

    @SerializedName("expiresOn")
    var expiresOn: Long? = null

    @SerializedName("alertInfo")
    var alertInfo: AlertInfoDto? = null

    @SerializedName("alertBody")
    var alertBody: AlertBodyDto? = null

    /**
     * Says what kind of alert this is by category and type, as plain strings.
     */
    class AlertInfoDto {
        @SerializedName("alertCategory")
        var alertCategory: String? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("type")
        var type: String? = null
    }

    /**
     * The alert's subject and who created it, with any key-value links.
     */
    class AlertBodyDto {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("resourceId")
        var resourceId: String? = null

        @SerializedName("createdDate")
        var createdDate: String? = null

        @SerializedName("timeToLive")
        var timeToLive: Int? = null

        @SerializedName("creatorName")
        var creatorName: String? = null

        @SerializedName("creatorMac")
        var creatorMac: String? = null

        @SerializedName("mfaActivityId")
        var mfaActivityId: String? = null

        /**
         * Null, not empty, when the body has no links.
         */
        @SerializedName("alertLinks")
        var alertLinks: List<AlertLinkDto>? = null
    }
}
