/*
 * List item that shows one line of header text through a SearchListHeaderViewHolder, which is
 * bound with the item and the adapter listener.
 */
package au.com.valrevan.banking.ntb.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.ntb.view.holder.SearchListHeaderViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class SearchListHeaderItem(content: Content) : BaseItem<SearchListHeaderItem.Content, SearchListHeaderViewHolder>(content) {

    /**
     * The class name is joined with the text before hashing, so two headers with the same text
     * share an id; the Int hash is widened to Long, so the id stays within Int range.
     */
    override fun getId(): Long {
        return (SearchListHeaderItem::class.java.simpleName + item.text).hashCode().toLong()
    }

    /**
     * Each call yields a new, distinct object rather than null.
     */
    override fun getChangePayload(newItem: BaseItem<*, *>): Any? {
        return Any()
    }

    override fun onBindViewHolder(holder: SearchListHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SearchListHeaderViewHolder {
        return SearchListHeaderViewHolder(layoutInflater, parent)
    }

    data class Content(val text: String) : Serializable

}
