/*
 * Declares the MvpView contract shared by the account views here: context access, toasts, error
 * dialogs, step index, starting intents and showing or hiding a progress dialog.
 */
package app.views

import android.content.Context
import android.content.Intent
import app.sheet.mapping.BottomSheetItemModel
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.openaccount.model.NewAccount

interface BaseAccountView : MvpView {
  fun getContext(): Context
  fun showToast(message: String)

  fun showAccountCreated(account: NewAccount, contactDetails: ArrayList<BottomSheetItemModel>, itemSelection: String)
  fun showErrorDialog3(errorMessage: String)
  fun finish2()
  fun startIntent(intent: Intent)
  fun showStepIndex(i: Int)
  /**
   * The vararg accepts zero or more Disposables along with a message that may be null.
   */
  fun showProgressDialog(message: String?, vararg disposables: io.reactivex.disposables.Disposable)
  fun hideProgressDialog()
}
