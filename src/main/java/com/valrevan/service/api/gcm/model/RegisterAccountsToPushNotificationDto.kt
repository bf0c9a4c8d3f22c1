package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

/**
 * Registers this device for the push notifications of the user's accounts.
 */
data class RegisterAccountsToPushNotificationDto(
    @SerializedName("deviceToken")
    val deviceToken: String,

    @SerializedName("deviceId")
    val deviceId: String,

    @SerializedName("pushNotificationPlatform")
    val pushNotificationPlatform: String,

    @SerializedName("accountIds")
    val accountIds: List<String>,

    @SerializedName("gcmAppVersion")
    val gcmAppVersion: String,

    @SerializedName("gcmId")
    val gcmId: String,

    @SerializedName("mac")
    val mac: String,

    @SerializedName("enabled")
    val enabled: Boolean
)
