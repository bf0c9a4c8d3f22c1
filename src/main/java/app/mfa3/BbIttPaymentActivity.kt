/*
 * Confirms and fetches the BFS_INTERNATIONAL_PAYMENT_CREATE activity by giving the repository's
 * shared payment helpers an endpoint call, plus lambdas that read and write fields on the objects
 * they return.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaBbIttPaymentDto
import com.valrevan.service.api.mfa.toStatusEnum
import io.reactivex.Single

class BbIttPaymentActivity(private val repository: MfaRepository) : MfaActivityHandler<MfaBbIttPaymentDto> {

    override val activityType = "BFS_INTERNATIONAL_PAYMENT_CREATE"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbIttPaymentDto> {
        // The endpoint lambda gets a confirmation DTO from the repository and passes the token
        // through identity.rsaTokenFilter first. The two lambdas after it let the repository read
        // activityKey and assign tasks on the confirmed result.
        return repository.confirmMboPaymentAndUpdateTasks(
                identifyMfaNotification = identity,
                rsaToken = rsaToken,
                endpoint = { mfaConfirmationDto ->
                    confirmMboPayment("mfa_confirm_bb_itt_payment") {
                        confirmMfaBbIttPayment(identity.activityId, mfaConfirmationDto, identity.rsaTokenFilter(rsaToken))
                    }
                },
                getActivityKey = { activityKey },
                setTasks = { tasks = it }
        )
    }

    override fun getDetails(activityId: String): Single<MfaDetailsResult<MfaBbIttPaymentDto>> {
        // Details come from the payment fetched by activityId, with its status mapped through
        // toStatusEnum. The accessors then reach into the result's data to read activityKey and to
        // set authorisation and tasks.
        return repository.getMboPaymentAndTasks(
                endpoint = {
                    getMboPayment("mfa_details_bb_itt_payment",
                            { getMfaBbIttPayment(activityId) },
                            { status.toStatusEnum() })
                },
                getActivityKey = { data.activityKey },
                setAuthorisation = { data.authorisation = it },
                setTasks = { data.tasks = it })
    }
}
