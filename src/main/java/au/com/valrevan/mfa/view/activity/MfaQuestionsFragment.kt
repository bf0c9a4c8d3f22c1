/*
 * Ties the shared question screen to this activity. create stores the questions as arguments
 * through the base class, and injection takes the component that launchAction stored on the host
 * activity.
 */
package au.com.valrevan.mfa.view.activity

import app.mfa.push.MfaQuestionsFragment as QuestionFragment
import au.com.valrevan.repository.mfa.model.MfaQuestions

class MfaQuestionsFragment : QuestionFragment() {

    /**
     * Throws ClassCastException if the host is not ValrevanMfaChallengeActivity, and
     * IllegalStateException if not attached.
     */
    override fun injectDependencies() {
        (requireActivity() as ValrevanMfaChallengeActivity).componentOrThrow.inject(this)
    }

    companion object {
        /**
         * The questions travel in the arguments, so they are restored with the fragment.
         */
        fun create(questions: MfaQuestions) : MfaQuestionsFragment {
            val fragment = MfaQuestionsFragment()
            fragment.arguments = QuestionFragment.newArguments(questions)
            return fragment
        }
    }
}
