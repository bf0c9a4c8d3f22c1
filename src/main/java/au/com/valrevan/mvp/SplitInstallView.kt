package au.com.valrevan.mvp

import android.content.DialogInterface
import s00.c_2

/**
 * Each dialog button is a label paired with a handler that receives the dialog.
 */
interface SplitInstallView : MvpView {
  fun showProgressDialog(message: String, vararg disposables: c_2)
  fun hideProgressDialog()

  fun showErrorDialog(
    title: String,
    message: String,
    positiveButton: Pair<String, (DialogInterface) -> Any?>,
    negativeButton: Pair<String, (DialogInterface) -> Any?>,
    cancelable: Boolean?
  )
}
