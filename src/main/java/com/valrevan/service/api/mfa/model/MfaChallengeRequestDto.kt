package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

/**
 * DTO Object which contain information to request  MFA Challenge details
 */
data class MfaChallengeRequestDto(

        @SerializedName("activity_id")
        val activityId: String,

        @SerializedName("channel")
        val channel: String

)
