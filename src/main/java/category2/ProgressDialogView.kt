package category2

import au.com.valrevan.mvp.MvpView
import io.reactivex.disposables.Disposable

interface ProgressDialogView : MvpView {
    /**
     * Takes zero or more Disposable handles along with the dialog title.
     */
    fun showProgressDialog(title: String?, vararg disposables: Disposable)
    fun hideProgressDialog()
    fun showMessage(message: String)
    fun showHint(hint: String)
    fun showSuccessful()
}
