/*
 * Represents the outcome of an MFA-guarded application submission as pending, success with an
 * optional response, failure or cancellation, and every state is Serializable.
 */
package au.com.valrevan.mfa.model

import au.com.valrevan.helper.Error
import au.com.valrevan.repository.ntb.model.NtbSubmitApplicationResponse
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import java.io.Serializable

sealed class SubmitApplicationMfaRequestResult : Serializable {
    object Pending : SubmitApplicationMfaRequestResult()
    class Success(
        val submitApplication: NtbSubmitApplicationResponse? = null
    ) : SubmitApplicationMfaRequestResult()
    class Fail(private val errorList: List<Error>? = null, private val newErrorList: List<Error>? = null) : SubmitApplicationMfaRequestResult() {
        /**
         * Built anew on each read: errorList is used when non-null, otherwise newErrorList, and
         * when both are null an empty list is passed to from.
         */
        val throwable: BusinessMacServiceThrowable
            get() = BusinessMacServiceThrowable.from(errorList ?: newErrorList ?: emptyList()) }
    object Cancel : SubmitApplicationMfaRequestResult()
}
