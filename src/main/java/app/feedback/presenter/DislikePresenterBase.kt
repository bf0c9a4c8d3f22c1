/*
 * Abstract presenter for a FeedbackView that requires subclasses to supply a submit action.
 */
package app.feedback.presenter

import au.com.valrevan.mvp.Presenter
import feedback.FeedbackView

abstract class DislikePresenterBase : Presenter<FeedbackView>() {

    abstract fun submit()
}
