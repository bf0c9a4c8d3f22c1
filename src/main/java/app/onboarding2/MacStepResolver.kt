/*
 * Maps MacData to the first recovery step that still needs input. The name step applies until the
 * name is non-blank and hasValidatedName is set. The date-of-birth step then applies until all
 * three date parts are non-blank and hasValidatedDob is set. Anything past that resolves to
 * ENTER_EMAIL.
 */
package app.onboarding2

import au.com.valrevan.recover.model.MacData
import au.com.valrevan.recover.model.RecoverStep
import au.com.valrevan.recover.model.RecoverStep.ENTER_DATE_OF_BIRTH
import au.com.valrevan.recover.model.RecoverStep.ENTER_EMAIL
import au.com.valrevan.recover.model.RecoverStep.ENTER_NAME

object MacStepResolver {

  fun resolve(data: MacData): RecoverStep {
    return data.resolveStep()
  }

  @Suppress("ConvertTwoComparisonsToRangeCheck")
  private fun MacData.resolveStep(): RecoverStep {
    return when {
      name.isNullOrBlank() ||
          !hasValidatedName ->
        ENTER_NAME
      dobDay.isNullOrBlank() ||
          dobMonth.isNullOrBlank() ||
          dobYear.isNullOrBlank() ||
          !hasValidatedDob ->
        ENTER_DATE_OF_BIRTH
      email.isNullOrBlank() -> ENTER_EMAIL
      else -> ENTER_EMAIL
    }
  }
}
