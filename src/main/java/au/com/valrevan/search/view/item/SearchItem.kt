/*
 * Describes a single search-field row whose header, tag, margins and hint are packed into a
 * serializable ItemData held by the base item. The row id depends only on the tag, so changing the
 * header, hint or margins keeps the same row identity. The whole data object is returned as the
 * change payload.
 */
package au.com.valrevan.search.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.search.view.holder.SearchViewHolder
import java.io.Serializable

class SearchItem(header: String, tag: String = DEFAULT_TAG, topMargin: Int? = null, bottomMargin: Int? = null, hint: String?) :
    BaseItem<SearchItem.ItemData, SearchViewHolder>(ItemData(header, tag, topMargin, bottomMargin, hint)) {

    companion object {
        const val DEFAULT_TAG = "default"
    }

    override fun getId(): Long {
        // Only the tag feeds the id, so two SearchItems with the same tag share an id.
        return "${SearchItem::class.java.simpleName}${item.tag}".hashCode().toLong()
    }

    override fun getChangePayload(newItem: BaseItem<*, *>): Any? {
        return this.item
    }

    override fun onBindViewHolder(holder: SearchViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SearchViewHolder {
        return SearchViewHolder(layoutInflater, parent)
    }

    data class ItemData(
        var header: String,
        val tag: String,
        val topMargin: Int?,
        val bottomMargin: Int?,
        val hint: String?
    ) : Serializable
}
