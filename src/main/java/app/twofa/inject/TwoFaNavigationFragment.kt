/*
 * Hosts the two-factor setup flow and swaps in a child fragment for each step: security questions,
 * the start screen, the mobile MFA challenge and the success screen, each under its own tag. Its
 * dependencies are injected only when the user's two-factor status is set, using a
 * TwoFaStatusFactory built from that status.
 */
package app.twofa.inject

import app.twofa.di.DaggerTwoFaNavigationComponent
import twofa.factory.TwoFaStatusFactory
import app.util.getAppComponent
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import au.com.valrevan.repository.twoFa.model.TwoFaQuestionList
import au.com.valrevan.service.LoadDataBackgroundWorker

class TwoFaNavigationFragment : SetupTwoFaFragment() {

    override fun setUserTwoFaStatus(userTwoFaStatus: String) {
        DaggerTwoFaNavigationComponent.builder().applicationComponent(requireBaseActivity.getAppComponent())
                .module(TwoFaStatusFactory(userTwoFaStatus)).build().inject(this)
    }

    override fun onSubmitStarted() {
        // The background data load is queued before the inherited submit handling runs.
        LoadDataBackgroundWorker.enqueue(requireContext())
        super.onSubmitStarted()
    }

    override fun showQuestionDetails(twoFaQuestionList: TwoFaQuestionList, questionIndex: Int, question: TwoFaQuestion?, previousAnswers: ArrayList<String>) {
        openChildFragment(SecurityQuestionsFragment.newInstance(twoFaQuestionList, questionIndex, question, previousAnswers), "tag_select_questions")
    }

    override fun showResult(userTwoFaStatus: String, token: String?) {
        openChildFragment(TwoFaStartFragment.newInstance(userTwoFaStatus, token), "tag_start_two_fa")
    }

    override fun showSummary(token: String?, mobileNumber: String, questions: List<TwoFaQuestion>) {
        openChildFragment(MfaChallengeFragment.newInstance(token, mobileNumber, questions), "tag_register_mobile")
    }

    /**
     * Despite its name, this opens the success screen.
     */
    override fun clearSelection() {
        openChildFragment(TwoFaSuccessFragment.newInstance(), "tag_two_fa_success")
    }

    companion object {

        /**
         * Delegates to SetupTwoFaFragment.newInstance, handing it a fresh instance of this class.
         */
        fun newInstance(userTwoFaStatus: String) = SetupTwoFaFragment.newInstance(userTwoFaStatus, TwoFaNavigationFragment())
    }
}
