/*
 * Declares view callbacks for reporting an action's result: errors, content, messages,
 * confirmation prompts and hiding the progress dialog.
 */
package app.budget.view

import au.com.valrevan.mvp.MvpView

interface ActionResultView : MvpView {
    fun showGenericError()
    fun showContent()
    fun hideProgressDialog()
    fun showMessage(message: String)
    fun showTitledMessage(title: String?, message: String?)
    fun showConfirmation(title: String, message: String, buttonText: String?, onPostConfirmation: Boolean)
}
