/*
 * List item holding a header and body pair; it creates an EmptyStatusViewHolder and binds by
 * passing itself to setContent, and it does not override getId.
 */
package au.com.valrevan.cards.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.cards.view.holder.EmptyStatusViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class EmptyStatusItem constructor(header: String, body: String) :
    BaseItem<EmptyStatusItem.ItemData, EmptyStatusViewHolder>(ItemData(header, body)) {

    /**
     * Equality compares both header and body, and the class is Serializable like the data of other
     * items.
     */
    data class ItemData(val header: String, val body: String) : Serializable

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        EmptyStatusViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: EmptyStatusViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }
}
