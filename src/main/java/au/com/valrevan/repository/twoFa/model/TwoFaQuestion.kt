/*
 * Mutable, Serializable question slot; the defaults give number 0 and null text.
 */
package au.com.valrevan.repository.twoFa.model

import java.io.Serializable

data class TwoFaQuestion(var questionNumber: Int = 0, var question: String? = null, var answer: String? = null) : Serializable
