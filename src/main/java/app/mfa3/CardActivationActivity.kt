/*
 * Handles the CARD_ACTIVATION activity, whose results are card activation details, by delegating
 * confirmation and details lookup to matching repository calls without any mapping.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.card.model.MfaCardActivateDetailsDto
import com.valrevan.service.api.mfa.MfaDetailsResult
import io.reactivex.Single

class CardActivationActivity(private val repository: MfaRepository) : MfaActivityHandler<MfaCardActivateDetailsDto> {

    override val activityType: String = "CARD_ACTIVATION"

    /**
     * The notification and the nullable token pass through unchanged.
     */
    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<MfaCardActivateDetailsDto> =
            repository.confirmCardActivate(identity, rsaToken)

    override fun getDetails(activityId: String): Single<MfaDetailsResult<MfaCardActivateDetailsDto>> =
            repository.fetchCardActivateDetails(activityId)
}
