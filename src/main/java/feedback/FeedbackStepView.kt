/*
 * Declares a feedback step view that supplies its message and shows messages or errors.
 */
package feedback

import au.com.valrevan.mvp.MvpView

interface FeedbackStepView : MvpView {
    fun getStepMessage(): String

    fun showStepMessage(message: String)

    fun showStepError(message: String)
}
