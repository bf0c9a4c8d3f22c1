/*
 * Declares the events a credit card repayment screen sends its presenter: the entered amount on
 * scheduling or on Next, plus back presses.
 */
package app.payment.confirm

import accountselector.CreditCardRepaymentView
import au.com.valrevan.mvp.Presenter
import java.math.BigDecimal

abstract class AmountEntryPresenter : Presenter<CreditCardRepaymentView>() {
        abstract fun onPaymentScheduleClick(amountToPay: BigDecimal)
        abstract fun onNextClick(amountToPay: BigDecimal, displayConfirmationDialog: Boolean)
        abstract fun onBackPressed()
}
