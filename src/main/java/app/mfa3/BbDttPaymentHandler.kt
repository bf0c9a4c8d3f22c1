/*
 * Binds one MFA activity type to generic repository calls and supplies its endpoint-specific
 * pieces as lambdas. confirm gives the repository a service call plus accessors for the activity
 * key and tasks. getDetails does the same for the details fetch, and adds an authorisation setter
 * and status mapping. The repository decides when each lambda runs, and the class keeps no state
 * beyond the repository.
 */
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
        // The repository gets the raw rsaToken, while the service call inside the endpoint lambda
        // gets the token only after identity.rsaTokenFilter is applied to it.
        return repository.confirmMboPaymentAndUpdateTasks(
            2000L,
            identifyMfaNotification = identity,
            rsaToken = rsaToken,
            endpoint = { mfaConfirmationDto ->
                confirmMboPayment(endpoint = "mfa_confirm_bb_dtt_payment") {
                    confirmMfaBbDttPayment(
                        identity.activityId,
                        mfaConfirmationDto,
                        identity.rsaTokenFilter(rsaToken)
                    )
                }
            },
            getActivityKey = {
                activityKey
            },
            setTasks = {
                tasks = it
            }
        )
    }

    override fun getDetails(activityId: String): Single<MfaDetailsResult<MfaBbDttPaymentDto>> {
        // getActivityKey, setAuthorisation and setTasks all work through the result's data
        // property, while confirm's lambdas act on their receiver directly.
        return repository.getMboPaymentAndTasks(
            endpoint = {
                getMboPayment(
                    endpoint = "mfa_details_bb_dtt_payment",
                    service = { getMfaBbDttPayment(activityId) },
                    mapStatus = {
                        status.toStatusEnum()
                    }
                )
            },
            getActivityKey = {
                data.activityKey
            },
            setAuthorisation = {
                data.authorisation = it
            },
            setTasks = {
                data.tasks = it
            }
        )
    }

}
