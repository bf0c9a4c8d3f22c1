package app.mfa2

import analytics.AnalyticsTracker
import log.logError
import mfa.MfaCodeInputView
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import io.reactivex.functions.Consumer

internal class SmsCodePresenter(private val uiScheduler: Scheduler,
                                val analytics: AnalyticsTracker,
                                private val challengePreferenceChange: BehaviorSubject<ChallengePreference>
) : SmsCodeBasePresenter() {
    /**
     * Same rule as the roll screen: more than one option shows an input error, otherwise the input
     * is cleared.
     */
    private fun watchChallengePreferences() {
        challengePreferenceChange
            .observeOn(uiScheduler)
            .subscribe(Consumer { chgPref ->
                if(chgPref.availableOptions.size > 1) view ?.showInputError()
                else view ?.clearInput()
            }, Consumer { logError(it, "MfaChallengeEnterSmsCode", "watchChallengePreferences", analytics) })
            .addToComposite()

    }
    override fun submit() {
        // Only text exactly six characters long is accepted. Null, empty or other lengths show the
        // hint instead.
        view?.let { view ->
            view.getInputText()?.takeIf { it.isNotEmpty() && it.length == 6 }?.let {
                view.setInputText(it) } ?: view.showHint("Please enter a valid SMS code")
        }
    }
    /**
     * Unlike the other input presenters, attach only hides loading.
     */
    override fun onAttach(view: MfaCodeInputView) {
        super.onAttach(view)
        view.hideLoading()
        watchChallengePreferences()
    }

    companion object
}
