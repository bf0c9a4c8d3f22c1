/*
 * Clears the payment request held for a warning and leaves every other state field as it was.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState

internal object ResetFieldsFunction : Function1<PresenterState, PresenterState> {
    override fun invoke(it: PresenterState) = it.copy(paymentRequestWithWarning = null)
}
