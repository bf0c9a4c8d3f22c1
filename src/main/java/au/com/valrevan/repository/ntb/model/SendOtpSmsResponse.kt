package au.com.valrevan.repository.ntb.model

import java.io.Serializable

/**
 * The answer to sending an SMS one-time password: the challenge to answer, the attempts left and
 * the lock times.
 */
data class SendOtpSmsResponse(
    val channel: String? = null,
    val challengeId: String? = null,
    val challengeAttemptCount: Long = 0L,
    val challengeSoftLockAttemptsRemaining: Long = 0L,
    val challengeHardLockAttemptsRemaining: Long = 0L,
    val serverTimestamp: String? = null,
    val status: String? = null,
    val lastOtpSendTimeString: String? = null,
    val lockExpiryTimeString: String? = null,
    val softLockExpiryTimestamp: String? = null,
    val failureCount: Long = 0L,
    val softLockCount: Long = 0L,
    val lastOtpSendTime: String? = null
) : Serializable
