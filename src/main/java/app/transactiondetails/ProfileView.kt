/*
 * Base view contract for profile screens: progress dialogs, which take disposables to go with the
 * loading, item lists, email choices, navigation to a URL, and toasts, messages, alerts, popups
 * and back navigation.
 */
package app.transactiondetails

import android.view.View
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import io.reactivex.disposables.Disposable

interface ProfileView : MvpView {

    fun showProgressDialog(message: String?, vararg loadingDisposables: Disposable)
    fun hideProgressDialog()

    fun showItems(items: ArrayList<BaseItem<*, *>>)

    fun showEmails(emails: Array<String>)
    fun navigateTo(url: String)

    fun showToast(message: String)
    fun showMessage(title: String?, message: String?)
    fun showAlert(title: String, message: String)
    /**
     * title defaults to null, so callers may pass only the message, tag and anchor view.
     */
    fun showPopup(title: String? = null, message: String, tag: String, view: View)

    fun onBack()
}
