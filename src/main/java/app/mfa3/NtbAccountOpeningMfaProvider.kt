/*
 * Abstract MFA handler that sends new-account-opening confirmation and detail fetches to the
 * repository. Unlike the other providers, it does not set activityType, so each concrete subclass
 * chooses the activity type it serves.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import io.reactivex.Single

abstract class NtbAccountOpeningMfaProvider(private val repository: MfaRepository) : MfaActivityHandler<MfaNtbAccountOpeningActivityDetailsWrapperDto> {

	override fun confirm(identity: IdentifyMfaNotification, referenceNumber: String?): Single<MfaNtbAccountOpeningActivityDetailsWrapperDto> {
		return repository.confirmNtbAccountOpening(identity, referenceNumber)
	}

	override fun getDetails(activityId: String): Single<MfaDetailsResult<MfaNtbAccountOpeningActivityDetailsWrapperDto>> {
		return repository.fetchNtbAccountOpeningDetails(activityId)
	}
}
