/*
 * MVP view contract for an MFA dialog. A presenter sets its text, title, icon and index, toggles
 * the submit button and progress dialog, and observes request results through a BehaviorSubject.
 */
package app.twofa.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaRequestResult

interface MfaDialogView : MvpView {
    fun showDialogText(text: String)
    fun resultStream(): reactive.subject.BehaviorSubject<MfaRequestResult>
    fun showSubmitButton()
    fun showProgressDialog(message: String)
    fun setTitle(title: Int)
    fun showDialogDetails(title: String, message: String)
    fun hideProgressDialog()
    fun setIcon(icon: Int)
    fun setDialogIndex(index: Int)
    fun hideSubmitButton()
    fun onDialogDismissed()
}
