/*
 * Declares the actions a payee list view sends its presenter: save, close and retry, picking,
 * editing, deleting or adding a payee, view teardown and PayID text changes.
 */
package app.payment.confirm

import accountselector.PayeeListView
import android.view.View
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.Payee

abstract class PayeeEditorContract : Presenter<PayeeListView>() {
    abstract fun onSaveClicked()
    abstract fun onCloseClicked()
    abstract fun onRetryClicked()
    /**
     * tag defaults to null, so callers that have no tag may omit it.
     */
    abstract fun onClickPayee(payee: Payable, view: View, tag: String? = null)
    abstract fun onPayeeSelected(payee: Payee?)
    abstract fun onPayeeEdited(payee: Payee?)
    abstract fun onPayeeDeleted(payee: Payee?)
    abstract fun onAddPayeeClicked()
    abstract fun onDestroyView()
    abstract fun onPayIdChanged(payId: String)

}
