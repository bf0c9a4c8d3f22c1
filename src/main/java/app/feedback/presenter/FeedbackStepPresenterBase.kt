/*
 * Abstract presenter for a SubmitFeedbackView that declares step actions, closing, re-showing the
 * current step and back navigation.
 */
package app.feedback.presenter

import au.com.valrevan.mvp.Presenter
import feedback.SubmitFeedbackView

abstract class FeedbackStepPresenterBase : Presenter<SubmitFeedbackView>() {

    abstract fun onStepAction(action: Int)

    abstract fun onClose()

    abstract fun showCurrentStep()

    abstract fun onBackPressed()
}
