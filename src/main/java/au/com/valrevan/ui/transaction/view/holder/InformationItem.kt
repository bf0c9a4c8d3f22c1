/*
 * Base list item for a labelled value row. The key is a string resource id that the holder
 * resolves into the label. It is also the item's identity: it is handed to BaseItem as text and
 * returned by getId as a Long.
 */
package au.com.valrevan.ui.transaction.view.holder

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

abstract class InformationItem<T: InformationViewHolder>(val key: Int, val value: String?)
    : BaseItem<String, T>(key.toString()) {

    /**
     * This flag is mutable but is part of equals and hashCode, so changing it after the item sits
     * in a hashed collection breaks lookups.
     */
    var showTopDivider = true

    override fun onBindViewHolder(holder: T, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InformationItem<*>) return false
        if (!super.equals(other)) return false

        if (key != other.key) return false
        if (showTopDivider != other.showTopDivider) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + key
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + showTopDivider.hashCode()
        return result
    }

    override fun getId(): Long {
        return key.toLong()
    }
}
