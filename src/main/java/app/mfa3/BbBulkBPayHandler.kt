/*
 * Handles the bulk BPAY MFA activity by forwarding the identity and optional rsa token to the
 * repository on confirm, and the activity id when fetching details, under one fixed activity type.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayDto

class BbBulkBPayHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaBbBulkBPayDto> {

    override val activityType = "BFS_BULK_BPAY_PAYMENT"

    override fun confirm(
        identity: IdentifyMfaNotification,
        rsaToken: String?
    ) = repository.confirmBbBulkBPay(identity, rsaToken)

    override fun getDetails(
        activityId: String
    ) = repository.fetchBbBulkBPayDetails(activityId)
}
