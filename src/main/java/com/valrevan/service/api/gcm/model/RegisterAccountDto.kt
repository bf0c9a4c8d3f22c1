package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

/**
 * An account registered for push notifications.
 */
data class RegisterAccountDto(
    @SerializedName("accountId")
    val accountId: String? = null
)
