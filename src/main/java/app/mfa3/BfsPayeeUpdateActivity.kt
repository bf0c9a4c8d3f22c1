/*
 * Handles the BFS_PAYEE_UPDATE activity, whose results are payee data. confirm forwards the
 * notification and optional token unchanged, and getDetails forwards the activity id, each to a
 * payee-specific repository call.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.payee.model.BbPayeeDto
import io.reactivex.Single

class BfsPayeeUpdateActivity(private val repository: MfaRepository) : MfaActivityHandler<BbPayeeDto> {

    override val activityType = "BFS_PAYEE_UPDATE"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<BbPayeeDto> {
        return repository.confirmBbPayee(identity, rsaToken)
    }

    override fun getDetails(activityId: String): Single<MfaDetailsResult<BbPayeeDto>> {
        return repository.fetchBbPayeeDetails(activityId)
    }
}
