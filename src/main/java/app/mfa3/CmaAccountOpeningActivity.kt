/*
 * Handles the CMA_ACCOUNT_OPENING activity, whose results are wrapped joint-approval details. It
 * routes confirmation and details lookup to the repository's joint-approval calls.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import io.reactivex.Single

class CmaAccountOpeningActivity(private val repository: MfaRepository) : MfaActivityHandler<MfaCmaJointApprovalActivityDetailsWrapperDto> {

    override val activityType: String = "CMA_ACCOUNT_OPENING"

    /**
     * No mapping happens here: the wrapper DTO from the repository's Single reaches the caller
     * unchanged.
     */
    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<MfaCmaJointApprovalActivityDetailsWrapperDto> =
            repository.confirmCmaJointApproval(identity, rsaToken)

    override fun getDetails(activityId: String): Single<MfaDetailsResult<MfaCmaJointApprovalActivityDetailsWrapperDto>> =
            repository.fetchCmaJointApprovalDetails(activityId)
}
