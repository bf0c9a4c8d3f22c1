/*
 * Lets one object serve as the listener for every kind of row in the payee selector by
 * implementing six listener interfaces: dashboard items, address-book payees, search, nominated
 * accounts, buttons and error retry. The dashboard-item callbacks get empty bodies and no recycler
 * view, so those events are dropped here. The payee, nominated-account, button, search and retry
 * callbacks are redeclared abstract, so a subclass must supply them.
 */
package au.com.valrevan.banking.payments.view.fragment

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.banking.payments.view.holder.AddressBookPayeeViewHolder
import au.com.valrevan.banking.payments.view.holder.GenericErrorViewHolder
import au.com.valrevan.banking.payments.view.holder.NominatedAccountViewHolder
import au.com.valrevan.banking.payments.view.holder.SecondaryButtonViewHolder
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.repository.accounts.model.NominatedAccount
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.search.view.holder.SearchViewHolder

abstract class OnPayeeSelectorClickListenerItem :
    OnItemClickDashboardItem,
    AddressBookPayeeViewHolder.AddressBookPayeeClickListener,
    SearchViewHolder.SearchListener,
    NominatedAccountViewHolder.NominatedAccountListener,
    SecondaryButtonViewHolder.ButtonClickListener,
    GenericErrorViewHolder.GenericErrorListener {

    /**
     * Always returns null, so this listener offers no RecyclerView of its own.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    /**
     * This override and the next four have empty bodies, so position clicks, group-header options
     * and swipe-to-dismiss events have no effect here.
     */
    override fun onClick(position: Int) {

    }

    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {

    }

    override fun onGroupSwipedToDismiss(groupTag: String) {

    }

    override fun onSwipedToDismiss(position: Int) {

    }

    override fun onClick(view: View, position: Int) {

    }

    /**
     * Because these are redeclared abstract, a concrete subclass must implement every payee,
     * nominated-account, button, search and retry callback.
     */
    abstract override fun onClickPayee(payee: Payable, view: View, transitionViewName: String)
    abstract override fun onClickNominatedAccount(nominatedAccount: NominatedAccount, view: View)
    abstract override fun onClickDeletePayee(payee: Payee)
    abstract override fun onClickEditPayee(payee: Payee)
    abstract override fun onButtonClick(button: Button)
    abstract override fun onSearchTextChange(text: String)
    abstract override fun onClickClearSearch()
    abstract override fun onTryAgainClick(button: Button)
}
