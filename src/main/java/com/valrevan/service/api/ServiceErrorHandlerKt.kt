/*
 * Throwable extensions for error handling: makeUserFriendly hands the throwable to a
 * ServiceErrorHandler for display text, and extractSoftLockData reads OTP soft-lock timing out of
 * the body of a BusinessMacServiceThrowable. The soft-lock result holds an expiry and a last OTP
 * send time in epoch milliseconds, with a one-minute lock from now as the fallback. JvmName sets
 * the Java class name these functions are reached through.
 */
@file:JvmName("ServiceErrorHandlerKt")

package com.valrevan.service.api

import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.model.SoftLockData
import com.valrevan.service.api.model.SoftLockDtoWrapper

import app.serialization.Serializer
import app.util.parseCalendar

fun Throwable.makeUserFriendly(with: ServiceErrorHandler): String {
    return with.getErrorMessage(this)
}

/**
 * 60 seconds in milliseconds, 60,000.
 */
private const val ONE_MINUTE = 60 * 1000L

/**
 * Returns null only when the throwable is not a BusinessMacServiceThrowable; for that type every
 * path returns a value, either the parsed lock or the one-minute default.
 */
fun Throwable.extractSoftLockData(serialiser: Serializer, shouldMockBackend: Boolean): SoftLockData? {
    var softLock: SoftLockData? = null
    if (this is BusinessMacServiceThrowable) {
        val now = System.currentTimeMillis()
        val body = this.body
        if (body != null) {
            val wrapper = serialiser.deserialize(SoftLockDtoWrapper::class.java, body)
            if (wrapper != null) {
                // A missing or unparsed expiry timestamp leaves expInMillis null, which later
                // drops the real-backend path to the default lock.
                val expDate = wrapper.data.softlockExpiryTimestamp?.parseCalendar(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
                )
                val expInMillis = expDate?.timeInMillis
                val lastSend = wrapper.data.lastOtpSendTime?.parseCalendar(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
                )
                // Without a last-send time the current clock is used, so the lock looks as if an
                // OTP was just sent.
                var lastSendInMillis = lastSend?.timeInMillis ?: System.currentTimeMillis()
                // With a mocked backend the parsed times are ignored; at now = 1,000,000 the lock
                // expires at 1,060,000 with the last send at 1,000,000.
                softLock = if (shouldMockBackend) {
                    SoftLockData(
                        softlockExpiryMs = now + ONE_MINUTE,
                        lastOtpSendTime = now
                    )
                } else {
                    // A lock is built from the backend only when the expiry parsed; a last-send
                    // time on its own is not enough.
                    expInMillis?.let {
                        SoftLockData(
                            softlockExpiryMs = it,
                            lastOtpSendTime = lastSendInMillis
                        )
                    }
                }
                if (softLock != null) {
                    return softLock
                }
            }
        }
        // Without usable lock details from the body, assume a one-minute lock starting now
        softLock = SoftLockData(
            softlockExpiryMs = now + ONE_MINUTE,
            lastOtpSendTime = now
        )
    }
    return softLock
}
