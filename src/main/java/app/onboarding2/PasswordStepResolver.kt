/*
 * Maps PasswordData to the next password-recovery step. It returns ENTER_MAC while mac is blank.
 * It then returns ENTER_PHONE_NUMBER until a phone number is present and userAuthorised is true,
 * and ENTER_NEW_PASSWORD after that.
 */
package app.onboarding2

import au.com.valrevan.recover.model.PasswordData
import au.com.valrevan.recover.model.RecoverStep
import au.com.valrevan.recover.model.RecoverStep.ENTER_MAC
import au.com.valrevan.recover.model.RecoverStep.ENTER_NEW_PASSWORD
import au.com.valrevan.recover.model.RecoverStep.ENTER_PHONE_NUMBER

object PasswordStepResolver {

  fun resolve(data: PasswordData): RecoverStep {
    return data.resolveStep()
  }

  @Suppress("ConvertTwoComparisonsToRangeCheck")
  private fun PasswordData.resolveStep(): RecoverStep {
    return when {
      mac.isNullOrBlank() ->
        ENTER_MAC
      phoneNumber.isNullOrBlank() || !userAuthorised ->
        ENTER_PHONE_NUMBER
      else -> ENTER_NEW_PASSWORD
    }
  }
}
