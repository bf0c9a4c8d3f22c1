package app.mfa

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification

import com.valrevan.service.api.mfa.model.MfaConfirmationDto

import app.common.AppException

import reactive.toSingle

import timber.log.Timber

import p00.v_2
import p00.z_2

internal class RollingCodeConfirmationProvider(private val notification: IdentifyMfaNotification, private val repository: MfaRepositoryImpl) : (String) -> z_2<out MfaConfirmationDto> {
    /**
     * A notification otpCode takes precedence. Otherwise a rolling code is generated from the seed
     * of the account getUser returns.
     */
    override fun invoke(challengeId: String): z_2<out MfaConfirmationDto> = notification.otpCode?.run {
        MfaConfirmationDto(this, challengeId).toSingle()
    } ?: repository.userAccountRepository.getUser(ActiveSeedAccountPredicate(notification = notification))?.seed?.run {
        try {
            repository.rollingCodeRepository.generateRollingCode(this)
        } catch (e: Exception) {
            Timber.tag("MfaRepositoryImpl").e(e)
            null
        }
    }?.run {
        v_2.I(MfaConfirmationDto(this, challengeId))
    } ?: run {
        v_2.x<MfaConfirmationDto>(AppException("Could not retrieve the rolling code"))
    }
}
