/*
 * Runs one submission as soon as the view is ready. It shows loading, requests the user profile,
 * then fetches the offset application through the shared offsetApplicationViewModel. On success it
 * tracks an offer-open event flagged true and refreshes the page. On failure it shows a generic
 * error state whose back action tracks the same event flagged false and whose retry action
 * resubmits.
 */
package app.offset

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.util.ResourceProvider
import offset.OffsetProductOfferOpenEvent
import io.reactivex.Scheduler

import javax.inject.Inject

class OffsetSubmitViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val userRepository: UserRepository,
    private val stringProvider: ResourceProvider
) : OffsetCommonLayoutViewModel(stringProvider, analytics) {

    override fun onViewReady() {
        submit()
    }

    private fun onSubmitFinished() {
        hideLoading()
    }

    private fun checkUserProfile() {
        userRepository.getUserProfile()
            .subscribeSingle(analytics)
    }

    /**
     * Retry clears the error state before calling submit again, so each attempt reruns showLoading
     * and the profile request.
     */
    private fun submit() {
        showLoading()
        checkUserProfile()
        // doFinally fires after either onComplete or onError, so loading is hidden on both
        // outcomes; observeOn puts these callbacks on uiScheduler.
        offsetApplicationViewModel.fetchOffsetApplication()
            .observeOn(uiScheduler)
            .doFinally { onSubmitFinished() }
            .subscribeCompletable(
                analytics,
                onError = {
                    showGenericErrorState(
                        backToAccountsActionListener = {
                            analytics.trackEvent(OffsetProductOfferOpenEvent(offsetApplicationViewModel.requireDetails().isPrimaryApplicant, false))
                        },
                        tryAgainActionListener = {
                            clearErrorState()
                            submit()
                        }
                    )
                },
                onComplete = {
                    analytics.trackEvent(OffsetProductOfferOpenEvent(offsetApplicationViewModel.requireDetails().isPrimaryApplicant, true))
                    refreshPage()
                }
            )
    }
}
