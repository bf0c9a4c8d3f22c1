/*
 * Holds the server's reply to an OTP SMS request. It carries the challenge identifiers, the
 * attempts left before a soft or hard lock, and the send and lock times as raw strings.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a count missing from the JSON reads as 0 and a text field
 * reads as null.
 */
data class SendOtpSmsResponseDto(
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("challenge_id")
    val challengeId: String? = null,
    @SerializedName("challenge_attempt_count")
    val challengeAttemptCount: Long = 0L,
    @SerializedName("challenge_soft_lock_attempts_remaining")
    val challengeSoftLockAttemptsRemaining: Long = 0L,
    @SerializedName("challenge_hard_lock_attempts_remaining")
    val challengeHardLockAttemptsRemaining: Long = 0L,
    @SerializedName("server_timestamp")
    val serverTimestamp: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("last-otp-send-time-string")
    val lastOtpSendTimeString: String? = null,
    @SerializedName("lock-expiry-time-string")
    val lockExpiryTimeString: String? = null,
    @SerializedName("softlock_expiry_timestamp")
    val softLockExpiryTimestamp: String? = null,
    @SerializedName("failure_count")
    val failureCount: Long = 0L,
    @SerializedName("soft_lock_count")
    val softLockCount: Long = 0L,
    @SerializedName("last_otp_send_time")
    val lastOtpSendTime: String? = null,
) : Serializable
