/*
 * Routes confirmation and detail requests for one MFA activity type straight to dedicated
 * repository methods and adds no logic of its own.
 */
package app.mfa3

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import app.mfa.MfaRepository
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto
import io.reactivex.Single

class BbFilePaymentHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaBbFilePaymentDto> {

    /**
     * Each handler in this package returns a different constant here, and neither confirm nor
     * getDetails reads it.
     */
    override val activityType: String = "BFS_FILE_PAYMENT_CREATE"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbFilePaymentDto> {
        return repository.confirmBbFilePayment(identity, rsaToken)
    }

    override fun getDetails(activityId: String): Single<MfaDetailsResult<MfaBbFilePaymentDto>> {
        return repository.fetchFilePaymentDetails(activityId)
    }

}
