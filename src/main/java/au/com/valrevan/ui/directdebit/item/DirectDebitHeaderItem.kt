/*
 * Wraps a header string as a list item whose view holder only displays that text.
 */
package au.com.valrevan.ui.directdebit.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.directdebit.viewholder.DirectDebitHeaderViewHolder

/**
 * The text is both the item's payload and a stored field; getId is not overridden, so the id comes
 * from BaseItem.
 */
class DirectDebitHeaderItem(val headerText: String) : BaseItem<String, DirectDebitHeaderViewHolder>(headerText) {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DirectDebitHeaderViewHolder {
        return DirectDebitHeaderViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: DirectDebitHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(headerText)
    }
}
