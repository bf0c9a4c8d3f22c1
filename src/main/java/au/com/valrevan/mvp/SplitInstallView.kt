/*
 * View contract for showing and hiding a progress dialog given disposables, and an error dialog
 * with two labelled button actions.
 */
package au.com.valrevan.mvp

import android.content.DialogInterface
import io.reactivex.disposables.Disposable

interface SplitInstallView : MvpView {
  fun showProgressDialog(message: String, vararg disposables: Disposable)
  fun hideProgressDialog()

  fun showErrorDialog(
    title: String,
    message: String,
    positiveButton: Pair<String, (DialogInterface) -> Any?>,
    negativeButton: Pair<String, (DialogInterface) -> Any?>,
    cancelable: Boolean?
  )
}
