/*
 * Once attached, it watches the shared ChallengePreference subject on the UI scheduler and toggles
 * an input error on the view by the number of options. loadSupportLabel follows the user's
 * business channels and shows the matching support phone number. The two help clicks only switch
 * the view's loading indicator, off for phone and on for chat.
 */
package app.mfa2

import analytics.AnalyticsTracker
import au.com.valrevan.repository.support.model.UserBusinessChannel
import contact.SupportContactSource
import mfa.MfaReviewView
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

class SupportContactPresenterImpl(
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val supportRepository: SupportContactSource,
    private val challengePreferenceChange: BehaviorSubject<ChallengePreference>
) : SupportContactPresenter() {

    override fun onAttach(view: MfaReviewView) {
        super.onAttach(view)
        watchChallenges()
    }

    private fun watchChallenges() {
        challengePreferenceChange
            .observeOn(uiScheduler)
            .subscribe(
                { preference ->
                    if (preference.availableOptions.size > 1) {
                        // Example: two or more available options show the error, while one or none
                        // clear the input.
                        view?.showInputError()
                    } else {
                        view?.clearInput()
                    }
                },
                { throwable ->
                    analytics.logException(throwable)
                }
            ).addToComposite()
    }

    override fun loadSupportLabel() {
        // A channel set of exactly one AO gives the AO number, and exactly one BB gives the BB
        // number. Any other set, such as empty or both AO and BB, gives the general phone number.
        // The label is re-shown on each emission.
        supportRepository.watchUserBusinessChannels()
            .observeOn(uiScheduler)
            .subscribe(analytics) { channels ->
                val text = if (channels.size == 1 && channels.contains(UserBusinessChannel.AO)) {
                    supportRepository.getAoSupportNumber()
                } else if (channels.size == 1 && channels.contains(UserBusinessChannel.BB)) {
                    supportRepository.getBbSupportNumber()
                } else {
                    supportRepository.getPhoneNumber()
                }
                view?.showMessage(text)
            }
    }

    override fun onHelpPhoneClicked() {
        view?.hideLoading()
    }

    override fun onHelpChatClicked() {
        view?.showLoading()
    }
}
