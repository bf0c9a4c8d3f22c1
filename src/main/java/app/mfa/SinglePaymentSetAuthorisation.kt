/*
 * Assigns the incoming authorisation wrapper to the stored single payment result's data and
 * returns that result, which is mutated in place rather than copied.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaAuthorisationsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentDto

class SinglePaymentSetAuthorisation(private val result: MfaDetailsResult<MfaBbSinglePaymentDto>) :
  (MfaAuthorisationsWrapperDto) -> MfaDetailsResult<MfaBbSinglePaymentDto> {

  override fun invoke(it: MfaAuthorisationsWrapperDto): MfaDetailsResult<MfaBbSinglePaymentDto> {
    result.data.authorisation = it
    return result
  }
}
