package app.mfa2

import analytics.AnalyticsTracker
import log.logError
import mfa.MfaTextInputView
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import io.reactivex.functions.Consumer

internal class ChallengePreferencePresenter(private val uiScheduler: Scheduler,
                                            val analytics: AnalyticsTracker,
                                            private val challengePreferenceChange: BehaviorSubject<ChallengePreference>
) : ChallengePreferenceBasePresenter() {
    /**
     * Updates are observed on uiScheduler, so view calls run there. Errors are only logged.
     */
    private fun watchChallengePreferences() {
        challengePreferenceChange
            .observeOn(uiScheduler)
            .subscribe(Consumer {
        // More than one available option shows an input error; one or none clears the input.
        if (it.availableOptions.size > 1) {
            view?.showInputError()
        } else {
            view?.clearInput()
        }
    }, Consumer { logError(it, "MfaChallengeEnterRoll", "watchChallengePreferences", analytics) })
            .addToComposite()
    }
    override fun submit() {
        view?.let { view -> view.getInputText()?.let { view.setInputText(it) } }
    }
    /**
     * Subscribes again on each attach, one subscription per call.
     */
    override fun onAttach(view: MfaTextInputView) {
        super.onAttach(view)
        view.hideLoading()
        view.showLoading()
        watchChallengePreferences()
    }

    companion object
}
