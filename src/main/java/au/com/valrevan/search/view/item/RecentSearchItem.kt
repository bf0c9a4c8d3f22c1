/*
 * Wraps one recent search string and an icon id as a list row that binds into a RecentViewHolder
 * and sits under a sticky header labelled with the shared RECENT constant. Row identity comes from
 * the text plus the icon. The header id and header text come only from that constant, so every
 * recent row reports the same header.
 */
package au.com.valrevan.search.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem
import au.com.valrevan.ui.search.view.adapter.holder.RecentViewHolder

class RecentSearchItem(searchText: String, var iconId: Int) :
    BaseItem<String, RecentViewHolder>(searchText), StickyItem {

    val searchText: String
        get() = item

    companion object {
        private const val TEXT_RECENT_SEARCHES = "RECENT"
    }

    override fun getId(): Long {
        // The id is the hash of the class simple name, search text and icon id joined together,
        // widened to Long. For example, text "rent" with icon 7 hashes "RecentSearchItemrent7".
        return "${RecentSearchItem::class.java.simpleName}$item$iconId".hashCode().toLong()
    }

    override fun hashCode(): Int {
        // This starts from the base hash and folds in iconId, so items that equals treats as equal
        // also hash equal.
        var result: Int = super.hashCode()
        result = 31 * result + iconId
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentSearchItem) return false
        // The base comparison runs first, and iconId is then checked as well, so the same text
        // with a different icon is a different item.
        if (!super.equals(other)) return false
        return iconId == other.iconId
    }

    override fun onBindViewHolder(holder: RecentViewHolder, itemAdapterListener: ItemAdapterListener) {
        // The whole item is passed rather than just the text, so the holder can read iconId too.
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecentViewHolder {
        return RecentViewHolder(layoutInflater, parent)
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as StickHeaderViewHolder).render(
            TEXT_RECENT_SEARCHES
        )
    }

    override fun getHeaderId(): Long {
        // Every RecentSearchItem returns this same value, which groups them under one sticky
        // header.
        return TEXT_RECENT_SEARCHES.hashCode().toLong()
    }
}
