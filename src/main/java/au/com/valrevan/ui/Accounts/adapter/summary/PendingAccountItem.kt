/*
 * Wraps a pending account application and its display flags as one list item. The constructor
 * packs them into a PendingAccountData, getId derives the item's id from that data, and binding
 * passes the item and the adapter listener on to PendingAccountViewHolder.setContent.
 */
package au.com.valrevan.ui.Accounts.adapter.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.ui.Accounts.adapter.summary.holder.PendingAccountViewHolder
import java.io.Serializable

class PendingAccountItem(
        account: AccountApplication,
        isShowDivider: Boolean,
        isLastItem: Boolean = false,
        enableSwipeFunction: Boolean
) : BaseItem<PendingAccountItem.PendingAccountData, PendingAccountViewHolder>(
        PendingAccountData(account, isShowDivider, isLastItem, enableSwipeFunction)
) {

    /**
     * The id is the hash of the class simple name joined to the data class's toString. Items whose
     * data prints the same share an id, so changing the var fields account or isLastItem changes
     * the id.
     */
    override fun getId() = (PendingAccountItem::class.java.simpleName + item.toString()).hashCode().toLong()
    override fun onBindViewHolder(holder: PendingAccountViewHolder, itemAdapterListener: ItemAdapterListener) = holder.setContent(this, itemAdapterListener)
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = PendingAccountViewHolder(layoutInflater, parent)

    /**
     * Serializable, with account and isLastItem left mutable while the divider and swipe flags are
     * fixed at construction.
     */
    data class PendingAccountData(
            var account: AccountApplication,
            val isShowDivider: Boolean,
            var isLastItem: Boolean,
            val enableSwipeFunction: Boolean
    ) : Serializable
}
