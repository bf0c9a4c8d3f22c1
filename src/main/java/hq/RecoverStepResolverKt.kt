/*
 * Maps how far PasswordData has been filled in to the recovery step to show.
 */
package hq

import au.com.valrevan.recover.model.PasswordData
import au.com.valrevan.recover.model.RecoverStep

fun PasswordData.resolveStep(): RecoverStep {

  // Checks run top to bottom, so the earliest missing field decides the step, and a blank string
  // counts as missing.
  return when {
    mac.isNullOrBlank() -> RecoverStep.ENTER_MAC
    !hasClickedNextOnMacScreen -> RecoverStep.ENTER_MAC
    phoneNumber.isNullOrBlank() -> RecoverStep.ENTER_PHONE_NUMBER
    generatedOtpToken.isNullOrBlank() -> RecoverStep.ENTER_PHONE_NUMBER
    smsCode.isNullOrBlank() -> RecoverStep.ENTER_SMS
    validateOtpToken.isNullOrBlank() -> RecoverStep.ENTER_SMS
    else -> RecoverStep.ENTER_NEW_PASSWORD
  }
}
