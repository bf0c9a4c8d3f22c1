/*
 * Pairs one MFA question with its answer text as a Serializable value.
 */
package au.com.valrevan.repository.mfa.model

import java.io.Serializable

data class MfaAnswer(val mfaQuestion: MfaQuestion, val answer: String) : Serializable
