/*
 * Presenter contract for a PayeeView screen: subclasses handle submit, refresh and picking a payee
 * with an optional reference.
 */
package app.payment.confirm

import accountselector.PayeeView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.payment.model.Payee

abstract class AbstractPayeePresenter : Presenter<PayeeView>() {

    abstract fun onSubmit()
    abstract fun onRefresh()

    abstract fun onPayeeSelected(payee: Payee, reference: String?)
}
