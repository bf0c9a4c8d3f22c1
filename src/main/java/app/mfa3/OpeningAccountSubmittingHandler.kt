/*
 * Shares one confirm and details implementation, backed by the repository's opening-account
 * submitting calls, across account opening handlers that differ only in activityType.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto

/**
 * Abstract because activityType is left unset; TxnAccountOpeningHandler and
 * OffsetAccountOpeningApprovalHandler each supply it.
 */
abstract class OpeningAccountSubmittingHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaOpeningAccountSubmittingActivityDetailsWrapperDto> {

    override fun confirm(
        identity: IdentifyMfaNotification,
        rsaToken: String?
    ) = repository.confirmOpeningAccountSubmitting(identity, rsaToken)

    override fun getDetails(
        activityId: String
    ) = repository.fetchOpeningAccountSubmittingDetails(activityId)
}
