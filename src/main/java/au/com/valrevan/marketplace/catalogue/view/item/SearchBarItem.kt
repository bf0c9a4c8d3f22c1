/*
 * Adds a search bar row that takes no input. Its base item is the TAG string, its id is a fixed
 * constant, and binding hands the holder both the item and the adapter listener.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.SearchBarViewHolder

class SearchBarItem : BaseItem<String, SearchBarViewHolder>(
    TAG
) {

    override fun getId(): Long = ID

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SearchBarViewHolder =
        SearchBarViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: SearchBarViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    companion object {
        /**
         * The literal exceeds Int range, so its inferred type is Long.
         */
        const val ID = 923847923874
        const val TAG = "SearchBarItem"
    }
}
