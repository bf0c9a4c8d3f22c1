/*
 * A fixed row with no fields of its own. Every instance reports the same constant id, and binding
 * passes the item and the adapter listener to its view holder.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.account.view.holder.CreditLimitDecreaseViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class CreditLimitDecreaseItem : BaseItem<String, CreditLimitDecreaseViewHolder>(TAG) {
    /**
     * Constant, so any two instances have the same id.
     */
    override fun getId(): Long = ID

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CreditLimitDecreaseViewHolder {
        return CreditLimitDecreaseViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: CreditLimitDecreaseViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    companion object {
        private const val TAG = "CreditLimitDecreaseTag"
        private const val ID = 82374928374L
    }
}
