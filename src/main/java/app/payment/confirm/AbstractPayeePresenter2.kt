/*
 * Declares the presenter contract for a payee list: four abstract callbacks for retry, paging in
 * both directions and payee selection, each taking an optional PaymentCallback.
 */
package app.payment.confirm

import app.payees.PayeeView
import app.payment.flow.HasActivityLauncher.PaymentCallback
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.payment.model.Payee

abstract class AbstractPayeePresenter2 : Presenter<PayeeView>() {


    abstract fun onRetry(callback: PaymentCallback?)

    abstract fun onLoadNextPage(callback: PaymentCallback? = null)

    abstract fun onPayeeSelected(payee: Payee, callback: PaymentCallback?)

    abstract fun onLoadPreviousPage(callback: PaymentCallback?)

}
