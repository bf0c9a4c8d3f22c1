/*
 * Shows the item's text in the title view of the no-search-results row.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.marketplace.R
import au.com.valrevan.marketplace.catalogue.view.item.NoSearchResultsFoundItem

class NoSearchResultsFoundViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<NoSearchResultsFoundItem>(inflater, R.layout.list_item_marketplace_no_search_results, parent) {

    /**
     * Looked up once on first use, then reused across binds.
     */
    private val title: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_title) }

    internal fun setContent(noSearchResultsFoundItem: NoSearchResultsFoundItem) {
        // Text is set on every bind, so a recycled holder shows the current item's message.
        title.text = noSearchResultsFoundItem.item
    }

}
