/*
 * Has the same shape as the offset result but for term deposit applications: Cancel, a Fail with
 * an optional error list and a Success with an optional SubmitTDApplicationResponse, all
 * Serializable.
 */
package au.com.valrevan.mfa.model

import au.com.valrevan.helper.Error
import au.com.valrevan.repository.termdeposit.model.SubmitTDApplicationResponse
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import java.io.Serializable

sealed class OpenSubmitTDApplicationMfaRequestResult : Serializable {

    object Cancel : OpenSubmitTDApplicationMfaRequestResult()

    class Fail(private val errorList: List<Error>? = null) :
        OpenSubmitTDApplicationMfaRequestResult() {
        fun getThrowable(): BusinessMacServiceThrowable {
            // Null errors fall back to an empty list before conversion.
            return BusinessMacServiceThrowable.from(errorList ?: emptyList())
        }
    }

    class Success(val submitApplication: SubmitTDApplicationResponse? = null) :
        OpenSubmitTDApplicationMfaRequestResult()
}
