package app.mfa2

import analytics.AnalyticsTracker
import mfa.MfaAnswersView
import p00.u_2

internal class ChallengeOptionsPresenter(private val uiScheduler: u_2, private val analytics: AnalyticsTracker) : ChallengeOptionsBasePresenter() {

    override fun submit() {
        view?.let { it.setAnswers(it.getAnswers()) }
    }

    /**
     * Loading is hidden and then shown again on every attach.
     */
    override fun onAttach(view: MfaAnswersView) {
        super.onAttach(view)
        view.hideLoading()
        view.showLoading()
    }
}
