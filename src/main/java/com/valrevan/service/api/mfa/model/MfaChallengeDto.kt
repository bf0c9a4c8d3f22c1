package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

/**
 * DTO object which represent basic information of MFA challenge
 */
data class MfaChallengeDto(

        @SerializedName("challenge_id")
        val challengeId: String? = null,

        @SerializedName("questions")
        val questions: List<MfaQuestionDto>? = null,

        @SerializedName("challenge_hard_lock_attempts_remaining")
        val challengeHardLockAttemptsRemaining: Int = 0,

        @SerializedName("challenge_soft_lock_attempts_remaining")
        val challengeSoftLockAttemptsRemaining: Int = 0

)
