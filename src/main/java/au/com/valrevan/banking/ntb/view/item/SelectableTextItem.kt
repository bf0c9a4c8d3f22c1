/*
 * List item for a text entry with a string id and a checked flag, bound to a
 * SelectableTextViewHolder together with the adapter listener.
 */
package au.com.valrevan.banking.ntb.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.ntb.view.holder.SelectableTextViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class SelectableTextItem(content: Content) : BaseItem<SelectableTextItem.Content, SelectableTextViewHolder>(content) {

    /**
     * The id is keyed on the string id, not on the text or checked state; for example, id "a1"
     * hashes "SelectableTextItema1", so toggling checked keeps the same id.
     */
    override fun getId(): Long {
        return (SelectableTextItem::class.java.simpleName + item.id).hashCode().toLong()
    }

    /**
     * The return type is declared non-null here, and a fresh object is returned each time.
     */
    override fun getChangePayload(newItem: BaseItem<*, *>): Any {
        return Any()
    }

    override fun onBindViewHolder(holder: SelectableTextViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SelectableTextViewHolder {
        return SelectableTextViewHolder(layoutInflater, parent)
    }

    data class Content(val id: String, val text: String, val checked: Boolean) : Serializable

}
