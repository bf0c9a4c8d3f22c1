/*
 * Handles the payee creation MFA activity, sending the identity and optional rsa token to the
 * repository's add-payee confirm and fetching the payee record by activity id afterwards.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.payee.model.BbPayeeDto

class BbPayeeCreateHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<BbPayeeDto> {

    override val activityType = "BFS_PAYEE_CREATE"

    override fun confirm(
        identity: IdentifyMfaNotification,
        rsaToken: String?
    ) = repository.confirmAddPayee(identity, rsaToken)

    override fun getDetails(
        activityId: String
    ) = repository.fetchBbPayeeRecord(activityId)
}
