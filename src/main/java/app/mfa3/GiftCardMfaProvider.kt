/*
 * MFA handler for the "GIFTCARD" activity type that sends confirmation and detail fetches to the
 * repository's purchase methods. Each result is typed as PurchaseRequestDto, and the Single is
 * returned as the repository built it.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.mfa.MfaDetailsResult
import io.reactivex.Single

class GiftCardMfaProvider(private val repository: MfaRepository) : MfaActivityHandler<PurchaseRequestDto> {
	override val activityType: String = "GIFTCARD"

	override fun confirm(identity: IdentifyMfaNotification, referenceNumber: String?): Single<PurchaseRequestDto> {
		return repository.confirmPurchase(identity, referenceNumber)
	}

	override fun getDetails(activityId: String): Single<MfaDetailsResult<PurchaseRequestDto>> {
		return repository.fetchPurchaseDetails(activityId)
	}
}
