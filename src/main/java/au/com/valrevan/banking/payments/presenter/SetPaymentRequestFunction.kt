/*
 * Puts the given payment request into the state slot for a request with a warning.
 * ResetFieldsFunction clears that same slot back to null.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState
import au.com.valrevan.repository.payment.model.PaymentRequest

internal class SetPaymentRequestFunction(private val request: PaymentRequest) : Function1<PresenterState, PresenterState> {
    override fun invoke(it: PresenterState) = it.copy(paymentRequestWithWarning = request)
}
