/*
 * Holds one notification of the history as Gson reads it; every field except metaData is nullable.
 */
package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

/**
 * A push notification of the history, with what it links to in its metadata.
 */
class NotificationDto {
    @SerializedName("notificationId")
    var notificationId: String? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("channel")
    var channel: String? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * Kept as a String as received; nothing here parses it.
     */
    @SerializedName("created")
    var created: String? = null

    @SerializedName("medium")
    var medium: String? = null

    /**
     * Starts empty, so a body without "metaData" leaves an empty list rather than null.
     */
    @SerializedName("metaData")
    var metaData: List<MetaDataDto> = emptyList()

    /**
     * One metadata entry: the accounts, category and link of the notification.
     */
    class MetaDataDto {
        @SerializedName("accountNumber")
        var accountNumber: String? = null

        @SerializedName("parentAccountNumber")
        var parentAccountNumber: String? = null

        @SerializedName("hrefId")
        var hrefId: String? = null

        @SerializedName("category")
        var category: String? = null

        @SerializedName("url")
        var url: String? = null
    }
}
