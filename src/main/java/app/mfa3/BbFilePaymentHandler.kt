package app.mfa3

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import app.mfa.MfaRepository
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto
import p00.v_2

/**
 * Pass-through for file payments. Unlike the DTT handler, no task or authorisation merging happens
 * here; any such work sits in the repository.
 */
class BbFilePaymentHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaBbFilePaymentDto> {

    override val activityType: String = "BFS_FILE_PAYMENT_CREATE"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): v_2<MfaBbFilePaymentDto> {
        return repository.confirmBbFilePayment(identity, rsaToken)
    }

    override fun getDetails(activityId: String): v_2<MfaDetailsResult<MfaBbFilePaymentDto>> {
        return repository.fetchFilePaymentDetails(activityId)
    }

}
