/*
 * Adds sticky headers to the item list of ItemAdapter. getHeaderId maps each position to a header
 * id, onBindHeaderViewHolder binds only positions that getHeaderId gives a real id, and
 * onCreateHeaderViewHolder builds every header from the injected createHeader factory.
 */
package au.com.valrevan.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import kotlin.math.abs

/**
 * createHeader makes the one kind of header holder that this list's sticky items bind.
 */
class StickHeaderAdapter(private val createHeader: (ViewGroup) -> RecyclerView.ViewHolder = ::StickHeaderViewHolder) : ItemAdapter() , StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    override fun onCreateHeaderViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return createHeader(viewGroup)
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val baseItem = items[position]
        // This relies on getHeaderId returning -1 exactly when the item is not a StickyItem or has
        // id 0, so the cast below only runs on StickyItem instances.
        if (getHeaderId(position) != -1L) {
            (baseItem as StickyItem).onBindHeaderViewHolder(viewHolder)
        }
    }

    // Absolute header id of the item, or -1 when it has no sticky header.
    override fun getHeaderId(position: Int): Long {
        val baseItem = items[position]
        if (baseItem is StickyItem) {
            if (baseItem.headerId != 0L) {
                val headerId = baseItem.headerId
                // A negative id folds onto its positive value, so items with ids -7 and 7 report
                // the same header, 7.
                return if (headerId < 0) abs(headerId) else headerId
            }
        }
        return -1
    }

    companion object
}
