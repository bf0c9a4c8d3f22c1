/*
 * MFA handler for the "NPP" activity type that can confirm an NPP account through the repository.
 * It offers no activity details.
 */
package app.mfa3

import app.common.AppException
import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.npp.model.NppAccountDto
import io.reactivex.Single

class NppMfaProvider(private val repository: MfaRepository) : MfaActivityHandler<NppAccountDto> {
	override val activityType: String = "NPP"

	override fun confirm(identity: IdentifyMfaNotification, referenceNumber: String?): Single<NppAccountDto> {
		return repository.confirmNppAccount(identity, referenceNumber)
	}

	override fun getDetails(activityId: String): Single<MfaDetailsResult<NppAccountDto>> {
		// Every call fails with AppException("Not supported"), so callers must not rely on details
		// for this activity type.
		return Single.error<MfaDetailsResult<NppAccountDto>>(AppException("Not supported"))
	}
}
