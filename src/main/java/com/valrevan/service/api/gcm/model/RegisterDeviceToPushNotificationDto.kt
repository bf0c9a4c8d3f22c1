package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

/**
 * Registers this device (its push token) for push notifications.
 */
data class RegisterDeviceToPushNotificationDto(
    @SerializedName("deviceToken")
    val deviceToken: String,

    @SerializedName("deviceId")
    val deviceId: String,

    @SerializedName("pushNotificationPlatform")
    val pushNotificationPlatform: String,

    @SerializedName("gcmAppVersion")
    val gcmAppVersion: String,

    @SerializedName("gcmId")
    val gcmId: String,

    @SerializedName("enabled")
    val enabled: Boolean
)
