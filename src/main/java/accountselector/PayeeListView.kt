/*
 * Contract for a payee list screen: a presenter pushes items, counts, title resources, progress
 * and error state, and the selected-payee display, confirm, edit and add actions go through it.
 */
package accountselector

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payment.model.Payee
import app.payment.flow.HasActivityLauncher

/**
 * The view for payee list
 */
interface PayeeListView : MvpView, HasActivityLauncher {

    fun showEmptyState()

    fun showTitleRes(resId: Int)

    fun showItemCount(count: Int)

    fun showItems(items: List<BaseItem<*,*>>)

    fun hideProgress()

    fun showProgress()

    fun showErrorText(error: String)

    fun showMessage(message: String)

    fun showSelectedPayee(payee: Payee)

    fun onConfirm()

    fun onEditPayee(payee: Payee)

    fun onAddPayee()
}
