/*
 * Sets the incoming authorisation wrapper on the stored group payment result's data and returns
 * that result; the object is changed in place, not copied.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaAuthorisationsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto

class GroupPaymentSetAuthorisation(private val result: MfaDetailsResult<MfaBbGroupPaymentDto>) :
  (MfaAuthorisationsWrapperDto) -> MfaDetailsResult<MfaBbGroupPaymentDto> {

  override fun invoke(it: MfaAuthorisationsWrapperDto): MfaDetailsResult<MfaBbGroupPaymentDto> {
    result.data.authorisation = it
    return result
  }
}
