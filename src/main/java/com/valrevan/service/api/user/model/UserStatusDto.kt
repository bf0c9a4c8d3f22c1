package com.valrevan.service.api.user.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the user still has to register this app (device).
 */
class UserStatusDto(
    @SerializedName("isRegistrationRequired")
    val isRegistrationRequired: Boolean = false
)
