/*
 * Shows one no-results row whose content is the given title string, built with a
 * NoSearchResultsFoundViewHolder.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.NoSearchResultsFoundViewHolder

class NoSearchResultsFoundItem(
    title: String
) : BaseItem<String, NoSearchResultsFoundViewHolder>(
    title
) {

    /**
     * Every instance returns the same constant id, whatever its title.
     */
    override fun getId(): Long = ID

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): NoSearchResultsFoundViewHolder =
        NoSearchResultsFoundViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: NoSearchResultsFoundViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // Only the item is passed on; this holder is not given the adapter listener.
        holder.setContent(this)
    }

    companion object {
        /**
         * The literal exceeds Int range, so Kotlin infers Long without an L suffix.
         */
        const val ID = 598347593847
        const val TAG = "NoSearchResultsFoundItem"
    }
}
