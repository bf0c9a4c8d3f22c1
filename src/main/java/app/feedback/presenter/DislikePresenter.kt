/*
 * Drives the dislike step of the feedback flow. On attach it fills the view from the shared
 * SubmitFeedbackData subject. On submit it publishes a copy that carries the typed message and has
 * submitInProgress set, which FeedbackStepResolver maps from DISLIKE to SUBMIT_IN_PROGRESS.
 */
package app.feedback.presenter

import au.com.valrevan.feedback.model.SubmitFeedbackData
import au.com.valrevan.repository.feedback.model.FeedbackRepository
import feedback.FeedbackView
import reactive.subject.BehaviorSubject

class DislikePresenter(
    private val data: BehaviorSubject<SubmitFeedbackData>,
    private val feedbackRepository: FeedbackRepository
) : DislikePresenterBase() {

    override fun onAttach(view: FeedbackView) {
        super.onAttach(view)
        // Restores any dislike text saved earlier, so returning to this step keeps what was typed.
        data.getValue()?.run {
            dislike?.let { view.showMessage(it) }
        }
        data.getValue()?.run {
            rating?.let {
                // Ratings below 5 get the apology prompt and 5 or more get the improvement prompt;
                // for example rating 3 shows the apology and rating 5 the other text.
                if (it < 5) {
                    view.showError("We're sorry to hear about your poor experience. We would appreciate your feedback.")
                } else {
                    view.showError("We're always trying to improve our experience and would appreciate any feedback.")
                }
            }
        }
    }

    override fun submit() {
        view?.hideKeyboard()
        data.getValue()?.run {
            // Setting submitInProgress is the signal that starts submission; without it the
            // resolver does not move past DISLIKE.
            val newData = copy(
                dislike = view?.getFeedbackMessage(),
                submitInProgress = true
            )
            newData?.let {
                data.onNext(it)
            }
        }
    }
}
