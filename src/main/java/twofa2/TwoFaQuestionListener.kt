/*
 * Callback for a two-factor question getting an integer answer or being dismissed.
 */
package twofa2

import au.com.valrevan.repository.twoFa.model.TwoFaQuestion

interface TwoFaQuestionListener {
	fun onQuestionAnswered(answer: Int, question: TwoFaQuestion)
	fun onDismissed()
}
