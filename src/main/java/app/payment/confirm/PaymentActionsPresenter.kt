/*
 * Abstract presenter bound to EftView that reacts to next, schedule and date selections.
 */
package app.payment.confirm

import accountselector.EftView
import au.com.valrevan.mvp.Presenter

abstract class PaymentActionsPresenter : Presenter<EftView>() {
    abstract fun onNextClick()

    abstract fun onPaymentScheduleSelected()

    abstract fun onDateSelected(date: String)
}
