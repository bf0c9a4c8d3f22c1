/*
 * MFA handler for the "FORGOT_PASSWORD" activity type that passes confirmation and detail lookups
 * straight to the matching MfaRepository password-recovery calls. Both calls return the
 * repository's Single unchanged, so errors and threading come from the repository.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.mfa.MfaDetailsResult
import io.reactivex.Single

class ForgotPasswordMfaProvider(private val repository: MfaRepository) : MfaActivityHandler<RecoverPasswordRequestDto> {
	override val activityType: String = "FORGOT_PASSWORD"

	override fun confirm(identity: IdentifyMfaNotification, referenceNumber: String?): Single<RecoverPasswordRequestDto> {
		return repository.confirmRecoverPassword(identity, referenceNumber)
	}

	override fun getDetails(activityId: String): Single<MfaDetailsResult<RecoverPasswordRequestDto>> {
		return repository.fetchRecoverPasswordDetails(activityId)
	}
}
