/*
 * Represents a loading row in an optional sticky-header group. The tag is the BaseItem payload and
 * feeds the id. The groupName picks the header id and the label rendered in the header. Equals and
 * hashCode add groupName to the base comparison.
 */
package au.com.valrevan.recyclerview.item

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.LoadingViewHolder
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder

class LoadingItem(
    tag: String,
    val groupName: String? = null
) : BaseItem<String, LoadingViewHolder>(
    tag
), StickyItem {
    /**
     * An item with no group maps to header id 0, and a named group maps to its name's hash.
     */
    override fun getHeaderId(): Long = groupName?.hashCode()?.toLong() ?: 0

    override fun getId(): Long {
        return "${this::class.java.simpleName}$item".hashCode().toLong()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): LoadingViewHolder = LoadingViewHolder(layoutInflater, parent)

    /**
     * There is nothing to bind; the row shows whatever LoadingViewHolder inflates.
     */
    override fun onBindViewHolder(
        holder: LoadingViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // Do nothing
    }

    /**
     * The cast throws if the adapter passes null or any holder other than StickHeaderViewHolder.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        (holder as StickHeaderViewHolder).render(groupName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingItem) return false
        // Two items with the same tag but different group names are unequal here, although getId
        // gives them the same id.
        if (!super.equals(other)) return false

        if (groupName != other.groupName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (groupName?.hashCode() ?: 0)
        return result
    }
}
