package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

/**
 * A challenge type the user may answer an activity with, and its priority (lower comes first).
 */
class MfaPreferenceDto(
    @SerializedName("challenge_type")
    val challengeType: String? = null,

    @SerializedName("priority")
    val priority: Int? = null
)
