/*
 * Declares the minimum-repayment presenter contract: show the statement, handle pay, and prepare
 * the payment.
 */
package account.payment

import app.statement.PaymentView
import au.com.valrevan.mvp.Presenter

abstract class MinimumRepaymentPresenter : Presenter<PaymentView>() {
    abstract fun showStatement()
    abstract fun onPayClicked()
    abstract fun preparePayment()
}
