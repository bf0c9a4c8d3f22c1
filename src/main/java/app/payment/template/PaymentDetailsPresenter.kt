/*
 * Abstract presenter for a PaymentRequestView covering submit, confirm, amount entry and back
 * presses.
 */
package app.payment.template

import au.com.valrevan.mvp.Presenter
import app.payment.PaymentRequestView

abstract class PaymentDetailsPresenter : Presenter<PaymentRequestView>() {

    abstract fun submit()

    abstract fun confirm()

    abstract fun setAmount(amount: String)

    abstract fun onBackPressed()
}
