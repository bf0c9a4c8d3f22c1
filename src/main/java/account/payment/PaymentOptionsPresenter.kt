/*
 * Base presenter for a SelectionView that exposes payment options and handles a chosen index,
 * leaving both to subclasses.
 */
package account.payment

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.quickpay.model.PaymentOption
import app.statement.SelectionView

abstract class PaymentOptionsPresenter : Presenter<SelectionView>() {
    abstract val paymentOptions: List<PaymentOption>

    abstract fun selectPaymentOption(index: Int)
}
