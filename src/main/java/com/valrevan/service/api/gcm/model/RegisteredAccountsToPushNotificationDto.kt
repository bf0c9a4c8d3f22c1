package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

/**
 * A device registered for push notifications, with the accounts it gets them for.
 */
data class RegisteredAccountsToPushNotificationDto(
    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("accountIds")
    val accountIds: List<String>? = null,

    @SerializedName("installationId")
    val installationId: String? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = null
)
