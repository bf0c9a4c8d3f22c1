/*
 * Outcomes of a joint CMA MFA request as a Serializable sealed type: three stateless objects for
 * the pending, pending-Pega and cancel cases, a Fail holding errors and a Success with optional
 * account data.
 */
package au.com.valrevan.mfa.model

import au.com.valrevan.helper.Error
import au.com.valrevan.repository.accounts.model.NewCMAAccountData
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import java.io.Serializable

sealed class CmaJointMfaRequestResult : Serializable {

    object PendingPega : CmaJointMfaRequestResult()

    object Pending : CmaJointMfaRequestResult()

    object Cancel : CmaJointMfaRequestResult()

    class Fail(private val errorList: List<Error>) : CmaJointMfaRequestResult() {
        /**
         * Converts the stored list on each call; unlike the other results, this list cannot be
         * null.
         */
        fun getThrowable(): BusinessMacServiceThrowable {
            return BusinessMacServiceThrowable.from(errorList)
        }
    }

    class Success(val resource: NewCMAAccountData?) : CmaJointMfaRequestResult()
}
