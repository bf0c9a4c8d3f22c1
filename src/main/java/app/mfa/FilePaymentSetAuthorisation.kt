/*
 * Copies the incoming authorisation wrapper onto the stored file payment result's data and returns
 * that result, so every holder of the object sees the change.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaAuthorisationsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto

class FilePaymentSetAuthorisation(private val result: MfaDetailsResult<MfaBbFilePaymentDto>) :
  (MfaAuthorisationsWrapperDto) -> MfaDetailsResult<MfaBbFilePaymentDto> {

  override fun invoke(it: MfaAuthorisationsWrapperDto): MfaDetailsResult<MfaBbFilePaymentDto> {
    result.data.authorisation = it
    return result
  }
}
