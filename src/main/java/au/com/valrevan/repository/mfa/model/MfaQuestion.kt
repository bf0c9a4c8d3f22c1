/*
 * Holds question text with its number; data-class equality compares both fields.
 */
package au.com.valrevan.repository.mfa.model

import java.io.Serializable

data class MfaQuestion(val question: String, val questionNumber: Int) : Serializable
