/*
 * Outcomes of submitting an offset application under MFA, as a Serializable sealed type: Cancel, a
 * Fail that turns its errors into a BusinessMacServiceThrowable, and a Success with an optional
 * response.
 */
package au.com.valrevan.mfa.model

import au.com.valrevan.helper.Error
import au.com.valrevan.repository.ntb.model.SubmitOffsetApplicationResponse
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import java.io.Serializable

sealed class OpenSubmitOffsetApplicationMfaRequestResult : Serializable {

    object Cancel : OpenSubmitOffsetApplicationMfaRequestResult()

    class Fail(private val errorList: List<Error>? = null) :
        OpenSubmitOffsetApplicationMfaRequestResult() {
        fun getThrowable(): BusinessMacServiceThrowable {
            // A missing error list becomes an empty one, so a bare Fail() still yields a
            // throwable.
            return BusinessMacServiceThrowable.from(errorList ?: emptyList())
        }
    }

    class Success(val submitApplication: SubmitOffsetApplicationResponse? = null) :
        OpenSubmitOffsetApplicationMfaRequestResult()
}
