/*
 * A list item for a header line in the occupation search list; it wraps a Content text and creates
 * and binds a SearchListHeaderViewHolder.
 */
package au.com.valrevan.occupation.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.occupation.holder.SearchListHeaderViewHolder
import java.io.Serializable

internal class SearchListHeaderItem(content: Content) : BaseItem<SearchListHeaderItem.Content, SearchListHeaderViewHolder>(content) {

    override fun onBindViewHolder(holder: SearchListHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SearchListHeaderViewHolder = SearchListHeaderViewHolder(layoutInflater, parent)

    override fun getId(): Long {
        // The class-name prefix means a header "Nurse" hashes "SearchListHeaderItemNurse" while a
        // TextChoiceItem "Nurse" hashes "TextChoiceItemNurse", so equal text in the two item types
        // hashes different strings.
        return (SearchListHeaderItem::class.java.simpleName + this.getItem().text).hashCode().toLong()
    }

    override fun getChangePayload(newItem: BaseItem<*, *>): Any? {
        // A new, non-null object is returned on every call, whatever newItem is.
        return Any()
    }

    data class Content(val text: String) : Serializable
}
