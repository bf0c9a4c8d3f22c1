/*
 * Presenter for an MfaAnswersView. Submit writes the view's current answers back into the view.
 * Attaching resets the loading indicator.
 */
package app.mfa2

import analytics.AnalyticsTracker
import mfa.MfaAnswersView
import io.reactivex.Scheduler

internal class ChallengeOptionsPresenter(private val uiScheduler: Scheduler, private val analytics: AnalyticsTracker) : ChallengeOptionsBasePresenter() {

    override fun submit() {
        view?.let { it.setAnswers(it.getAnswers()) }
    }

    override fun onAttach(view: MfaAnswersView) {
        super.onAttach(view)
        view.hideLoading()
        // Hiding and then showing in this order leaves the loading indicator visible once attach
        // returns.
        view.showLoading()
    }
}
