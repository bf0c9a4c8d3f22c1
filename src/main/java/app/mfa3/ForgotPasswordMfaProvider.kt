package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.mfa.MfaDetailsResult
import p00.v_2

/**
 * MFA handler for activity type "FORGOT_PASSWORD". Every call goes straight to the repository's
 * recover-password methods, with no extra checks.
 */
class ForgotPasswordMfaProvider(private val repository: MfaRepository) : MfaActivityHandler<RecoverPasswordRequestDto> {
	private val activityType: String = "FORGOT_PASSWORD"

	/**
	 * A null referenceNumber is passed on as is.
	 */
	override fun confirm2(identity: IdentifyMfaNotification, referenceNumber: String?): v_2<RecoverPasswordRequestDto> {
		return repository.confirmRecoverPassword(identity, referenceNumber)
	}

	override fun getDetails(activityId: String): v_2<MfaDetailsResult<RecoverPasswordRequestDto>> {
		return repository.fetchRecoverPasswordDetails(activityId)
	}

	override fun getActivityType(): String {
		return activityType
	}
}
