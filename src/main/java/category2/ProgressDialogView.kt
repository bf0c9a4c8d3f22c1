package category2

import au.com.valrevan.mvp.MvpView
import s00.c_2

interface ProgressDialogView : MvpView {
    /**
     * Takes zero or more c_2 handles along with the dialog title.
     */
    fun showProgressDialog(title: String, vararg disposables: c_2)
    fun hideProgressDialog()
    fun showMessage(message: String)
    fun showHint(hint: String)
    fun showSuccessful()
}
