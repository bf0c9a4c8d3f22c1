/*
 * Describes one list row holding two key-value pairs, and creates and binds the view holder that
 * shows them. The adapter asks onCreateViewHolder for a holder, then onBindViewHolder hands this
 * item and the listener to the holder's setContent.
 */
package au.com.valrevan.reports.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.keyvalue.KeyValueData
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.reports.view.viewholder.DoubleKeyValueViewHolder

class DoubleKeyValueItem(
    name: String,
    val kv1: KeyValueData,
    val kv2: KeyValueData
) : BaseItem<String, DoubleKeyValueViewHolder>(name) {

    /**
     * The id is the hash of the class name joined with the base item's value, so two rows with the
     * same name get the same id even when their pairs differ.
     */
    override fun getId(): Long {
        return (DoubleKeyValueItem::class.java.simpleName + item).hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: DoubleKeyValueViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DoubleKeyValueViewHolder {
        return DoubleKeyValueViewHolder(layoutInflater, parent)
    }

    /**
     * Rows are equal only when the base comparison and both pairs match; hashCode mixes the same
     * three parts, so equal rows hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoubleKeyValueItem) return false
        if (!super.equals(other)) return false

        if (kv1 != other.kv1) return false
        if (kv2 != other.kv2) return false

        return true
    }

    override fun hashCode(): Int {
        return (super.hashCode() * 31 + kv1.hashCode()) * 31 + kv2.hashCode()
    }
}
