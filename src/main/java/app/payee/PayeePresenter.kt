/*
 * Declares the view events every payee presenter must handle: biller code focus and edits, CRN
 * edits, the notify flag and submit.
 */
package app.payee

import app.payments.view.PayeeView
import au.com.valrevan.mvp.Presenter

abstract class PayeePresenter : Presenter<PayeeView>() {

  abstract fun onBillerCodeFocusChanged(hasFocus: Boolean)

  abstract fun setNotify(notify: Boolean)

  abstract fun onBillerCodeChanged(billerCode: String)

  abstract fun onCrnChanged(crn: String)

  abstract fun onSubmit()
}
