package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to a forgotten-password request: the MFA activity that must approve it, or the
 * access token that sets the new password.
 */
class RecoverPasswordResultDto(
    @SerializedName("activityId")
    val activityId: String? = null,

    @SerializedName("mac")
    val mac: String? = null,

    @SerializedName("accessToken")
    val accessToken: String? = null
)
