/*
 * Abstract presenter for a PaymentFormView requiring submit and cancel.
 */
package app.payment.template

import au.com.valrevan.mvp.Presenter
import app.payment.PaymentFormView

abstract class TemplateBasePresenter : Presenter<PaymentFormView>() {

    abstract fun submit()

    abstract fun cancel()
}
