/*
 * A Dagger component built from FeedbackModule injects the feedback activity and three question
 * fragments; method names differ from parameter types, so injectSurveyPage takes RatingFragment.
 */
package app.feedback2

import au.com.valrevan.feedback.view.activity.MedalliaFeedbackActivity
import app.feedback.status.DislikeQuestionFragment
import app.feedback.status.LikeQuestionFragment
import app.feedback.status.RatingFragment
import dagger.Component

@Component(modules = [FeedbackModule::class])
interface FeedbackComponent {
    fun injectActivity(activity: MedalliaFeedbackActivity)
    fun injectRatingDialog(dialog: LikeQuestionFragment)
    fun injectSurveyPage(dialog: RatingFragment)
    fun injectDislikeForm(dialog: DislikeQuestionFragment)
}
