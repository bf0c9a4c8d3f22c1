/*
 * Copies the OTP SMS send response from the service DTO into the repository SendOtpSmsResponse.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.SendOtpSmsResponse

import com.valrevan.service.api.ntb.model.SendOtpSmsResponseDto

internal class SendOtpSmsResponseMapper {
    /**
     * A field-for-field copy with no defaults, parsing or validation. Status, lock counters,
     * attempt counts and timestamps pass through in whatever form the DTO holds them.
     */
    internal fun toSendOtpSmsResponse(dto: SendOtpSmsResponseDto): SendOtpSmsResponse =
        SendOtpSmsResponse(
            channel = dto.channel,
            challengeId = dto.challengeId,
            challengeAttemptCount = dto.challengeAttemptCount,
            challengeSoftLockAttemptsRemaining = dto.challengeSoftLockAttemptsRemaining,
            challengeHardLockAttemptsRemaining = dto.challengeHardLockAttemptsRemaining,
            serverTimestamp = dto.serverTimestamp,
            status = dto.status,
            lastOtpSendTimeString = dto.lastOtpSendTimeString,
            lockExpiryTimeString = dto.lockExpiryTimeString,
            softLockExpiryTimestamp = dto.softLockExpiryTimestamp,
            failureCount = dto.failureCount,
            softLockCount = dto.softLockCount,
            lastOtpSendTime = dto.lastOtpSendTime,
        )
}
