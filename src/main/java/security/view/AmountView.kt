/*
 * Sets out what a presenter needs from a minimum-amount screen: reading the typed text, showing
 * title, errors and request state, and showing a progress dialog tied to running Disposable tasks.
 */
package security.view

import account.settings.UpdateMinAmountRequest
import au.com.valrevan.mvp.MvpView
import io.reactivex.disposables.Disposable

interface AmountView : MvpView {
    fun getInputText(): String
    fun hideKeyboard()
    fun hideProgressDialog()
    fun showContent()
    fun showError(message: String)
    fun showTitle(title: String)
    fun showSubtitle(subtitle: String)
    fun showState(request: UpdateMinAmountRequest)
    fun showProgressDialog(message: String?, vararg tasks: Disposable)
    fun showSnackBarMessage(message: String)
}
