/*
 * Declares view callbacks for displaying a feedback rating and comment.
 */
package feedback

import au.com.valrevan.mvp.MvpView

interface FeedbackRatingView : MvpView {
    fun showRating(rating: Int)

    fun showComment(comment: String)
}
