/*
 * Handles the offset account opening MFA activity, sending the identity and optional rsa token to
 * the repository on confirm and the activity id when fetching details.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto

class OffsetAccountOpeningHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaOffsetAccountOpeningActivityDetailsWrapperDto> {
    /**
     * This type uses its own endpoints, not the shared submitting ones used by the approval step.
     */
    override val activityType = "OFFSET_ACCOUNT_OPENING"

    override fun confirm(
        identity: IdentifyMfaNotification,
        rsaToken: String?
    ) = repository.confirmOffsetAccountOpening(identity, rsaToken)

    override fun getDetails(
        activityId: String
    ) = repository.fetchOffsetAccountOpeningDetails(activityId)
}
