/*
 * Wraps a single Boolean as a list row that builds a SelectTransactionTypeViewHolder and, on bind,
 * gives the holder both this item and the adapter listener.
 */
package au.com.valrevan.banking.wealth.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.wealth.view.holder.SelectTransactionTypeViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class SelectTransactionTypeItem constructor(item: Boolean) :
    BaseItem<Boolean, SelectTransactionTypeViewHolder>(item) {

    override fun getId(): Long {
        // The id is fixed, so it stays the same whether the wrapped flag is true or false.
        return ID
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SelectTransactionTypeViewHolder {
        return SelectTransactionTypeViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: SelectTransactionTypeViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    companion object {
        const val ID = 570293875983475983L
    }
}
