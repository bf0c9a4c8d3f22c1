/*
 * Puts the incoming authorisation wrapper on the stored bulk BPay result's data and returns that
 * result, which is changed in place rather than copied.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaAuthorisationsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayDto

class BulkBPaySetAuthorisation(private val result: MfaDetailsResult<MfaBbBulkBPayDto>) :
  (MfaAuthorisationsWrapperDto) -> MfaDetailsResult<MfaBbBulkBPayDto> {

  override fun invoke(it: MfaAuthorisationsWrapperDto): MfaDetailsResult<MfaBbBulkBPayDto> {
    result.data.authorisation = it
    return result
  }
}
