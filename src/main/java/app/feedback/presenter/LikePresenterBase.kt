package app.feedback.presenter

import au.com.valrevan.mvp.Presenter
import feedback.FeedbackStepView

/**
 * Subclasses implement submit to record the like message.
 */
abstract class LikePresenterBase : Presenter<FeedbackStepView>() {

    abstract fun submit()
}
