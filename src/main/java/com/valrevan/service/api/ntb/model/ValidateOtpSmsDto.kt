/*
 * Checks an SMS code: the mobile it went to, the challenge it answers, the code.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

data class ValidateOtpSmsDto(
    @SerializedName("mobile")
    val mobile: String,

    @SerializedName("challenge_id")
    val challengeId: String,

    @SerializedName("otp_code")
    val otpCode: String
)
