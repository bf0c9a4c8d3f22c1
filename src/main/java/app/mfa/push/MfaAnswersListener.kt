/*
 * Callback interface that receives MfaAnswers through its one onAnswers method.
 */
package app.mfa.push

import au.com.valrevan.repository.mfa.model.MfaAnswers

interface MfaAnswersListener {
    fun onAnswers(answers: MfaAnswers)
}
