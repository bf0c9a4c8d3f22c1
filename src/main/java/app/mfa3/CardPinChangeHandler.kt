/*
 * Maps one MFA activity type to two repository calls and forwards the notification, token and
 * activity id untouched.
 */
package app.mfa3

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import app.mfa.MfaRepository
import com.valrevan.service.api.card.model.MfaCardSetPinDetailsDto
import com.valrevan.service.api.mfa.MfaDetailsResult
import io.reactivex.Single

class CardPinChangeHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaCardSetPinDetailsDto> {

    /**
     * Constant type string for this handler; confirm and getDetails pass the notification or
     * activityId along but never read this value.
     */
    override val activityType: String = "CARD_PIN_CHANGE"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<MfaCardSetPinDetailsDto> {
        return repository.confirmCardSetPin(identity, rsaToken)
    }

    override fun getDetails(activityId: String): Single<MfaDetailsResult<MfaCardSetPinDetailsDto>> {
        return repository.fetchCardSetPinDetails(activityId)
    }

}
