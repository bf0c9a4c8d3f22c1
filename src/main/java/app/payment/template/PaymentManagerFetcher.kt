/*
 * Maps a presenter to its stream of form-state updates, so a flatMap can switch from the presenter
 * to its updates.
 */
package app.payment.template

import io.reactivex.ObservableSource

object PaymentManagerFetcher : (BasePaymentPresenter) -> ObservableSource<out PaymentFormState> {
    override fun invoke(paymentManager: BasePaymentPresenter): ObservableSource<out PaymentFormState> {
        return paymentManager.observeUpdates()
    }
}
