/*
 * Drives the like step. On attach it shows any saved like text and a prompt chosen by rating. On
 * submit it publishes a copy of the shared data with the view's message as like, which the
 * resolver treats as moving from LIKE to DISLIKE.
 */
package app.feedback.presenter

import au.com.valrevan.feedback.model.SubmitFeedbackData
import feedback.FeedbackStepView
import analytics.AnalyticsTracker
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

class LikePresenter(
        private val analytics: AnalyticsTracker,
        private val data: BehaviorSubject<SubmitFeedbackData>,
        private val uiScheduler: Scheduler
) : LikePresenterBase() {

    override fun onAttach(view: FeedbackStepView) {
        super.onAttach(view)
        data.getValue()?.run {
            like?.let { view.showStepMessage(it) }
        }
        data.getValue()?.run {
            rating?.let {
                // Uses the same threshold as the dislike step, so a rating below 5 shows the
                // apology prompt.
                if (it < 5) {
                    view.showStepError("We're sorry to hear about your poor experience. We would appreciate your feedback.")
                } else {
                    view.showStepError("We're always trying to improve our experience and would appreciate any feedback.")
                }
            }
        }
    }

    override fun submit() {
        // Nothing is published when no view is attached or when data holds no value.
        view?.run {
            data.getValue()?.run {
                val newData = copy(
                        like = getStepMessage()
                )
                newData?.let(data::onNext)
            }
        }
    }

    companion object
}
