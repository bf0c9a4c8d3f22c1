/*
 * Abstract presenter for a FeedbackRatingView that declares submit and a callback for rating
 * changes.
 */
package app.feedback.presenter

import au.com.valrevan.mvp.Presenter
import feedback.FeedbackRatingView

abstract class RatingPresenterBase : Presenter<FeedbackRatingView>() {

    abstract fun submit()

    abstract fun onRatingChanged(rating: Int)
}
