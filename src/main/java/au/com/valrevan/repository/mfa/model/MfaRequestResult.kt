/*
 * Models an MFA request outcome as a closed set: four stateless singleton states and Fail, which
 * carries an error list.
 */
package au.com.valrevan.repository.mfa.model

import au.com.valrevan.helper.Error
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import java.io.Serializable

sealed class MfaRequestResult : Serializable {

  object Pending : MfaRequestResult()

  object Success : MfaRequestResult()
  object Cancel : MfaRequestResult()
  object SessionTimeout : MfaRequestResult()
  class Fail(private val errorList: List<Error>) : MfaRequestResult() {
    /**
     * Uses only the first error's message; null when the list is empty.
     */
    fun errorMessage(): String? = errorList.firstOrNull()?.message

    /**
     * Builds the throwable from a mutable copy of the whole list.
     */
    fun getThrowable(): BusinessMacServiceThrowable = BusinessMacServiceThrowable.from(errorList.toMutableList())
  }
}
