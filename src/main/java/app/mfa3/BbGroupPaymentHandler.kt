/*
 * Forwards confirm and getDetails for one MFA activity type to matching repository methods and
 * passes the arguments through unchanged.
 */
package app.mfa3

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import app.mfa.MfaRepository
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto
import io.reactivex.Single

class BbGroupPaymentHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaBbGroupPaymentDto> {

    override val activityType: String = "BFS_GROUP_PAYMENT_CREATE"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbGroupPaymentDto> {
        // rsaToken is nullable and is forwarded without any check or filtering here, whereas the
        // DTT handler applies rsaTokenFilter before its service call.
        return repository.confirmBbGroupPayment(identity, rsaToken)
    }

    override fun getDetails(activityId: String): Single<MfaDetailsResult<MfaBbGroupPaymentDto>> {
        return repository.fetchBbGroupPaymentDetails(activityId)
    }

}
