/*
 * Declares the MvpView contract for a multi-step transfer flow: input validation, step display,
 * confirmation and outcome screens, and button enabling. Each report method defaults its View to
 * null.
 */
package app.views

import android.view.View
import au.com.valrevan.mvp.MvpView

interface TransferView : MvpView {
  fun isInputValid(): Boolean
  fun hideKeyboard()
  fun showStep(step: Int)
  fun submitTransfer()
  fun close()
  fun showConfirmation()
  fun showSuccess()
  fun setButtonsEnabled(next: Boolean, back: Boolean, close: Boolean)
  fun showFailure()
  fun showTransferForm()

  fun reportClickMarketplace(v: View? =null)
  fun reportClickInternalTransfer(v: View? = null)
  fun reportClickTransferFunds(v: View? = null)

}
