/*
 * Declares a recover screen with RecoverContract that reads a selected name, shows text and
 * progress dialogs, and reports confirm and back actions.
 */
package recover.view

import au.com.valrevan.mvp.MvpView
import io.reactivex.disposables.Disposable

interface RecoverView : MvpView, RecoverContract {

    fun getSelectedName(): String

    fun showWarning(warning: String)

    fun showTitle(titleRes: String)

    fun showMessage(message: String)

    fun showInfo(info: String)

    fun showProgressDialog(message: String?, vararg disposables: Disposable)

    fun hideProgressDialog()

    fun onConfirm()

    fun onBack()
    fun showErrorRes(resId: Int)
}
