/*
 * List item that holds a search string and a hint; it builds an NtbSearchViewHolder and binds it
 * with itself and the adapter listener.
 */
package au.com.valrevan.banking.ntb.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.ntb.view.holder.NtbSearchViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class NtbSearchItem(content: Content) : BaseItem<NtbSearchItem.Content, NtbSearchViewHolder>(content) {

    /**
     * Only the class name is hashed, so every NtbSearchItem gets the same id whatever its search
     * text.
     */
    override fun getId(): Long {
        return NtbSearchItem::class.java.simpleName.hashCode().toLong()
    }

    /**
     * A new object is returned on every call, so no two payloads are ever equal.
     */
    override fun getChangePayload(newItem: BaseItem<*, *>): Any? {
        return Any()
    }

    override fun onBindViewHolder(holder: NtbSearchViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): NtbSearchViewHolder {
        return NtbSearchViewHolder(layoutInflater, parent)
    }

    data class Content(val search: String?, val hint: String = "Search") : Serializable

}
