/*
 * Collects the list, payee, nominated-account and search callbacks of an address-book screen into
 * one abstract listener, so one object can be passed to each of those view holders. The generic
 * click, swipe and group-header callbacks get empty bodies and getRecyclerView returns null, while
 * payee, nominated-account and search callbacks stay abstract for subclasses.
 */
package au.com.valrevan.payment.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.payment.view.holder.AddressBookPayeeViewHolder
import au.com.valrevan.banking.payments.view.holder.NominatedAccountViewHolder
import au.com.valrevan.repository.accounts.model.NominatedAccount
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.search.view.holder.SearchViewHolder

abstract class OnAddressBookClickListenerItem :
    OnItemClickDashboardItem,
    AddressBookPayeeViewHolder.PayeeActionListener,
    SearchViewHolder.SearchListener,
    NominatedAccountViewHolder.NominatedAccountListener {
    /**
     * Returns null, so anything asking this listener for its list gets no RecyclerView.
     */
    override fun getRecyclerView(): RecyclerView? = null
    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {}
    override fun onClick(view: View, i: Int) {}
    override fun onClick(i: Int) {}
    override fun onSwipedToDismiss(i: Int) {}
    override fun onGroupSwipedToDismiss(groupTag: String) {}
    /**
     * Declared abstract here so a concrete subclass has to supply each of these six handlers.
     */
    abstract override fun onClickClearSearch()
    abstract override fun onClickDeletePayee(payee: Payee)
    abstract override fun onClickEditPayee(payee: Payee)
    abstract override fun onClickNominatedAccount(nominatedAccount: NominatedAccount, view: View)
    abstract override fun onClickPayee(payable: Payable, view: View, label: String)
    abstract override fun onSearchTextChange(searchText: String)
}
