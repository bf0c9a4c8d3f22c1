/*
 * Declares a feedback view that supplies the message, shows messages or errors, and hides the
 * keyboard.
 */
package feedback

import au.com.valrevan.mvp.MvpView

interface FeedbackView : MvpView {
    fun getFeedbackMessage(): String

    fun showMessage(message: String)

    fun showError(message: String)

    fun hideKeyboard()
}
