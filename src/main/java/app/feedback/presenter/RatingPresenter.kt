/*
 * Holds the rating chosen on the rating step in a local subject seeded from the shared data, and
 * shows it on the view as it changes. On submit it copies the rating into the shared
 * SubmitFeedbackData, or asks the user to pick one if none is set.
 */
package app.feedback.presenter

import analytics.AnalyticsTracker
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import au.com.valrevan.feedback.model.SubmitFeedbackData
import feedback.FeedbackRatingView
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable

class RatingPresenter(
    private val analytics: AnalyticsTracker,
    private val data: BehaviorSubject<SubmitFeedbackData>,
    private val uiScheduler: Scheduler
) : RatingPresenterBase() {

    /**
     * Seeded once at construction, so a rating already in the data is shown again when the view
     * attaches. The wrapper lets an unset rating be held as a value.
     */
    private val ratingSubject = BehaviorSubject.createDefault(RatingWrapper(data.getValue()?.rating))

    override fun onAttach(view: FeedbackRatingView) {
        super.onAttach(view)
        observeRating()
    }

    private fun observeRating() {
        ratingSubject.observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<RatingWrapper>(analytics) {
                    override fun onNext(ratingWrapper: RatingWrapper) {
                        ratingWrapper.rating?.let {
                            view?.showRating(it)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        d.addToComposite()
                    }
                })
    }

    override fun submit() {
        view?.run {
            ratingSubject.getValue()?.rating?.let { rating ->
                data.onNext(data.requireValue().copy(
                        rating
                ))
                // Returning here means the prompt below appears only when no rating has been
                // chosen.
                return
            }
            showComment("Please select a rating")
        }
    }

    /**
     * Updates only the local subject; the shared data changes only on submit.
     */
    override fun onRatingChanged(rating: Int) {
        ratingSubject.onNext(RatingWrapper(rating))
    }

    companion object

    // Holds the selected rating, null while none has been chosen.
    private data class RatingWrapper(val rating: Int?)
}
