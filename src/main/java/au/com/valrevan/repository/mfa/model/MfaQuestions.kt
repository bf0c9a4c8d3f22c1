/*
 * Wraps a list of MFA questions as one Serializable value.
 */
package au.com.valrevan.repository.mfa.model

import java.io.Serializable

data class MfaQuestions(val list: List<MfaQuestion>) : Serializable
