/*
 * Turns an Account into a list row that creates a DdAccountRowViewHolder and binds the account,
 * together with whether the row's divider is hidden.
 */
package au.com.valrevan.ui.directdebit.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.ui.directdebit.viewholder.DdAccountRowViewHolder

class DdAccountRowItem(
    account: Account,
    private val isLastItem: Boolean
) :
    BaseItem<Account, DdAccountRowViewHolder>(account) {
    /**
     * Joins the id, name and number as text and uses the hash of that string as the id, so equal
     * strings give equal ids.
     */
    override fun getId(): Long = (item.id + item.accountName + item.accountNumber).hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DdAccountRowViewHolder {
        return DdAccountRowViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: DdAccountRowViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, itemAdapterListener, isLastItem)
    }
}
