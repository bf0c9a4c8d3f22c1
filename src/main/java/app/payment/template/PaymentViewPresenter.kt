/*
 * Declares the two callbacks a presenter for PaymentDetailsView implements.
 */
package app.payment.template

import app.payment.PaymentDetailsView
import au.com.valrevan.mvp.Presenter

abstract class PaymentViewPresenter : Presenter<PaymentDetailsView>() {

    abstract fun onViewReady()

    abstract fun onPaymentAccepted()
}
