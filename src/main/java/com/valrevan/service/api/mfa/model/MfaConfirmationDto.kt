package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Confirms an MFA activity's challenge: with the one-time code (SMS, push, rolling code) or with
 * the answers to its questions.
 */
data class MfaConfirmationDto(
    @SerializedName("otp_code")
    val otpCode: String? = null,

    @SerializedName("challenge_id")
    val challengeId: String? = null,

    @SerializedName("answers")
    val answers: List<MfaAnswerDto>? = null
) : Serializable
