/*
 * Wraps an action so each call passes the stored result and the incoming authorisation to it, then
 * returns that same result object.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaAuthorisationsWrapperDto

class ApplyAuthorisationCallback(
  private val result: MfaDetailsResult<*>,
  private val action: (MfaDetailsResult<*>, MfaAuthorisationsWrapperDto) -> Unit
) : (MfaAuthorisationsWrapperDto) -> MfaDetailsResult<*>? {

  override fun invoke(it: MfaAuthorisationsWrapperDto): MfaDetailsResult<*>? {
    action(result, it)
    return result
  }
}
