/*
 * Wraps a message string as a list item. Binding hands the whole item and the adapter listener to
 * CentredMessageViewHolder.
 */
package au.com.valrevan.recyclerview.item

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.Keep

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.CentredMessageViewHolder

@Keep
open class CentredMessageItem(
    val message: String
) : BaseItem<String, CentredMessageViewHolder>(message) {
    /**
     * The id comes only from the runtime class name, so every instance of one class shares an id
     * whatever its message, while each subclass gets its own.
     */
    override fun getId(): Long = this::class.java.simpleName.hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CentredMessageViewHolder =
        CentredMessageViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: CentredMessageViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) = holder.setContent(this, itemAdapterListener)
}
