package com.valrevan.service.api.model

/**
 * A soft lock on sending codes: when it ends and when the last code was sent, both in epoch
 * milliseconds.
 */
data class SoftLockData(
    val softlockExpiryMs: Long,
    val lastOtpSendTime: Long
)
