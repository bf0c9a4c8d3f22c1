/*
 * Builds the confirmation for a challenge id from a one-time code. The code is the notification's
 * otpCode when present. Otherwise it comes from the rolling code repository, using the seed of the
 * account that findAccount returns for ActiveSeedAccountPredicate.
 */
package app.mfa

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification

import com.valrevan.service.api.mfa.model.MfaConfirmationDto

import app.common.AppException

import app.reactive.toSingle

import timber.log.Timber

import io.reactivex.Single
import io.reactivex.SingleSource

internal class RollingCodeConfirmationProvider(private val notification: IdentifyMfaNotification, private val repository: MfaRepositoryImpl) : (String) -> SingleSource<out MfaConfirmationDto> {
    /**
     * A notification otpCode takes precedence. Otherwise a rolling code is generated from the seed
     * of the account findAccount returns.
     */
    override fun invoke(challengeId: String): SingleSource<out MfaConfirmationDto> = notification.otpCode?.run {
        MfaConfirmationDto(this, challengeId).toSingle()
    } ?: repository.userAccountRepository.findAccount(ActiveSeedAccountPredicate(notification = notification))?.seed?.run {
        // A generator exception is logged and becomes null, so it ends in the same AppException as
        // a missing account or seed.
        try {
            repository.rollingCodeRepository.generateOtp(this)
        } catch (e: Exception) {
            Timber.tag("MfaRepositoryImpl").e(e)
            null
        }
    }?.run {
        Single.just(MfaConfirmationDto(this, challengeId))
    } ?: run {
        // Reached when there is no otpCode and no account, seed or generated code is available.
        Single.error<MfaConfirmationDto>(AppException("Could not retrieve the rolling code"))
    }
}
