package app.mfa3

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import app.mfa.MfaRepository
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaBbDttPaymentDto
import com.valrevan.service.api.mfa.toStatusEnum
import io.reactivex.Single

class BbDttPaymentHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaBbDttPaymentDto> {

    override val activityType: String = "BFS_RTGS_PAYMENT_CREATE"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbDttPaymentDto> {
        // Unlike the plain handlers, confirmation runs through the shared MBO payment flow. The
        // lambdas supply the service call, read the activity key from its result and write the
        // task list back onto it. 2000L is positional, ahead of the named arguments.
        return repository.confirmMboPaymentAndUpdateTasks(
            2000L,
            identifyMfa = identity,
            rsaToken = rsaToken,
            confirm = { mfaConfirmationDto ->
                confirmMboPayment(endpoint = "mfa_confirm_bb_dtt_payment") {
                    // The token passes through rsaTokenFilter first rather than going to the
                    // service as received.
                    confirmMfaBbDttPayment(
                        identity.activityId,
                        mfaConfirmationDto,
                        identity.rsaTokenFilter(rsaToken)
                    )
                }
            },
            extractActivityKey = {
                activityKey
            },
            updateActivityTasks = {
                tasks = it
            }
        )
    }

    /**
     * The lambdas say where the key sits (under data) and which data fields take the authorisation
     * and tasks.
     */
    override fun getDetails(activityId: String): Single<MfaDetailsResult<MfaBbDttPaymentDto>> {
        return repository.getMboPaymentAndTasks(
            getPayment = {
                getMboPayment(
                    endpoint = "mfa_details_bb_dtt_payment",
                    service = { getMfaBbDttPayment(activityId) },
                    mapStatus = {
                        status.toStatusEnum()
                    }
                )
            },
            extractActivityKey = {
                data.activityKey
            },
            updateAuthorisation = {
                data.authorisation = it
            },
            updateActivityTasks = {
                data.tasks = it
            }
        )
    }

}
