/*
 * Describes a single fixed row that hosts suggested-search pages in a
 * SuggestionSearchesViewPagerHolder under a sticky header labelled SUGGESTED. Its wrapped item is
 * the class simple name and its id is a constant, so every instance is treated as the same row.
 * Binding only asks the holder to set up its tabs and does not use the listener.
 */
package au.com.valrevan.search.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem
import au.com.valrevan.ui.search.view.adapter.holder.SuggestionSearchesViewPagerHolder

class SuggestionSearchesItem : BaseItem<String, SuggestionSearchesViewPagerHolder>(TAG), StickyItem {

    companion object {
        /**
         * This fixed value is returned by getId for every instance.
         */
        private const val ID = 4309820394820398L
        const val TEXT_SUGGESTED_SEARCHES = "SUGGESTED"
        private val TAG = SuggestionSearchesItem::class.java.simpleName
    }

    override fun getId(): Long {
        return ID
    }

    override fun getHeaderId(): Long {
        // The header id comes from the header text, so all instances share one header group.
        return TEXT_SUGGESTED_SEARCHES.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: SuggestionSearchesViewPagerHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setupTabs()
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SuggestionSearchesViewPagerHolder {
        return SuggestionSearchesViewPagerHolder(layoutInflater, parent)
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as StickHeaderViewHolder).render(
            TEXT_SUGGESTED_SEARCHES
        )
    }
}
