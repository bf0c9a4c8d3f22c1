/*
 * Each object is one MFA step with an id and its position out of a total; QuestionActivity adds
 * questions, BasicActivity adds nothing.
 */
package app.mfa

import au.com.valrevan.repository.mfa.model.MfaQuestions
import java.io.Serializable

sealed class MfaActivity(val id: String, val position: Int, val total: Int) : Serializable
{
    class BasicActivity(id: String, position: Int, total: Int) : MfaActivity(id, position, total)
    class QuestionActivity(val questions: MfaQuestions, id: String, position: Int, total: Int) : MfaActivity(id, position, total)
}
