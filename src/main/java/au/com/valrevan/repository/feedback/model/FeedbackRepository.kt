package au.com.valrevan.repository.feedback.model

import io.reactivex.Completable

interface FeedbackRepository {

    /**
     * These two checks answer at once, unlike giveFeedback, which returns a Completable for the
     * caller to subscribe to.
     */
    fun canShowMedalliaFeedback(): Boolean

    fun canShowCallMeBack(): Boolean

    /**
     * Completable should call onComplete on submit success
     * and pass the error through to onError in case of error
     * with exception describing the error
     */
    fun giveFeedback(rate: Int,
                     likeMessage: String,
                     dislikeMessage: String,
                     contactPermission: Boolean): Completable
}
