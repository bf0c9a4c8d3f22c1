/*
 * An error-message row: the message is kept here while a fixed string goes to BaseItem as its
 * item, and binding passes this item to ErrorAmountViewHolder without the listener.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.ErrorAmountViewHolder

class ErrorAmountEnteredItem(val message: String) : BaseItem<String, ErrorAmountViewHolder>(
  "ErrorAmountEnteredItem"
) {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ErrorAmountViewHolder {
        return ErrorAmountViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: ErrorAmountViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    override fun getId(): Long {
        // The id hashes the class simple name joined with item, and message is left out. Rows that
        // differ only in message therefore get the same id, while equals still tells them apart.
        return (ErrorAmountEnteredItem::class.java.simpleName + item).hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorAmountEnteredItem) return false
        if (!super.equals(other)) return false

        // message decides equality beyond BaseItem's check, and hashCode mixes it in with the 31
        // multiplier.
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + message.hashCode()
    }
}
