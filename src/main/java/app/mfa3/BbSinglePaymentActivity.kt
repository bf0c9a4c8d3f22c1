/*
 * Handles the BFS_PAYMENT_CREATE activity by passing both confirming and fetching details straight
 * to dedicated repository methods, so any change to what they do belongs in MfaRepository.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentDto
import io.reactivex.Single

class BbSinglePaymentActivity(private val repository: MfaRepository) : MfaActivityHandler<MfaBbSinglePaymentDto> {

    override val activityType = "BFS_PAYMENT_CREATE"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbSinglePaymentDto> =
            repository.confirmBbSinglePayment(identity, rsaToken)

    /**
     * The lookup needs only activityId, not the notification.
     */
    override fun getDetails(activityId: String): Single<MfaDetailsResult<MfaBbSinglePaymentDto>> =
            repository.fetchSinglePaymentDetails(activityId)
}
