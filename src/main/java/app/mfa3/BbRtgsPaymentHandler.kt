/*
 * Confirms and fetches an RTGS payment activity through the repository's generic MBO payment
 * helpers, passing lambdas that call the bank cheque endpoints and read or fill fields on each
 * response.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.model.payment.MfaBbBankChequeDto
import com.valrevan.service.api.mfa.toStatusEnum

class BbRtgsPaymentHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaBbBankChequeDto> {

    override val activityType = "BFS_RTGS_PAYMENT_CREATE"

    /**
     * The lambdas let the helper call the confirm endpoint with its request, read activityKey from
     * the response and write the tasks back onto it; the token goes through
     * identity.rsaTokenFilter before being sent.
     */
    override fun confirm(
        identity: IdentifyMfaNotification,
        rsaToken: String?
    ) = repository.confirmMboPaymentAndUpdateTasks(
        paymentId = 2000,
        identifyMfaNotification = identity,
        rsaToken = rsaToken,
        endpoint = { request -> confirmMboPayment("mfa_confirm_bb_bank_cheque") { confirmMfaBbBankCheque(identity.activityId, request, identity.rsaTokenFilter(rsaToken)) } },
        getActivityKey = { activityKey },
        setTasks = { tasks -> this.tasks = tasks }
    )

    /**
     * Details follow the same pattern, but the fields sit under data, the response status is
     * mapped with toStatusEnum, and the authorisation is written back as well as the tasks.
     */
    override fun getDetails(
        activityId: String
    ) = repository.getMboPaymentAndTasks(
        endpoint = { getMboPayment("mfa_details_bb_bank_cheque", { getMfaBbBankCheque(activityId) }, { status.toStatusEnum() }) },
        getActivityKey = { data.activityKey },
        setAuthorisation = { authorization -> data.authorisation = authorization },
        setTasks = { tasks -> data.tasks = tasks }
    )
}
