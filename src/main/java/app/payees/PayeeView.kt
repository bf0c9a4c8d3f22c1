/*
 * A view contract for picking a payee: it can show a list of payment steps, an empty state, or a
 * confirmation for a single payee, with an optional payment callback passed through.
 */
package app.payees

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payment.model.Payee
import app.payment.flow.HasActivityLauncher
import app.payment.flow.PaymentStep

interface PayeeView : MvpView {
    fun showPayeeList(
            steps: List<PaymentStep>,
            paymentCallback: HasActivityLauncher.PaymentCallback?)
    fun showNoPayees()
    fun confirmPayee(payee: Payee, hasMultiple: Boolean, paymentCallback: HasActivityLauncher.PaymentCallback?)
    fun close()
}
