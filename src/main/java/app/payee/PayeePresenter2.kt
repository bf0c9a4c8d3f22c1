/*
 * Declares the payee list, search, selection and pay ID visibility operations a presenter of
 * PayIdView must supply.
 */
package app.payee

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.payment.model.Payee
import app.payments.view.PayIdView

abstract class PayeePresenter2 : Presenter<PayIdView>() {

    abstract fun loadPayees()

    abstract fun searchPayees(payeeName: String)

    abstract fun setEditable(enabled: Boolean)

    abstract fun selectPayee(payee: Payee)

    abstract fun setPayIdVisible(payIdVisible: Boolean)

    abstract fun refresh()
}
