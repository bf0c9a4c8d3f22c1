/*
 * Results of closing a savings account under MFA: besides Cancel there is a Denied object, a Fail
 * whose getThrowable converts its errors, and a Success with optional closure response data.
 */
package au.com.valrevan.mfa.model

import au.com.valrevan.helper.Error
import com.valrevan.service.api.account.model.CloseAccountResponseData
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import java.io.Serializable

sealed class SavingsAccountClosureMfaRequestResult : Serializable {

    object Cancel : SavingsAccountClosureMfaRequestResult()

    object Denied : SavingsAccountClosureMfaRequestResult()

    class Fail(private val errorList: List<Error>? = null) :
        SavingsAccountClosureMfaRequestResult() {
        fun getThrowable(): BusinessMacServiceThrowable {
            // As in the other results, a null list is treated as empty.
            return BusinessMacServiceThrowable.from(errorList ?: emptyList())
        }
    }

    class Success(val closeAccountResponseData: CloseAccountResponseData? = null) :
        SavingsAccountClosureMfaRequestResult()
}
