/*
 * Extends the key-value row with a group name used as its sticky header: rows with equal group
 * names share a header id, and the header view shows that name.
 */
package au.com.valrevan.banking.wealth.view.item

import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem

open class WealthGroupKeyValueItem constructor(
    val groupName: String,
    title: String,
    value: String?,
    val tag: String = "WealthGroupKeyValueItem",
    showDivider: Boolean = true
) : WealthKeyValueItem(title, value, tag, showDivider), StickyItem {

    override fun getHeaderId(): Long {
        return groupName.hashCode().toLong()
    }

    /**
     * Adds groupName and tag to the parent's checks, and the parent already compares the same tag
     * value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WealthGroupKeyValueItem) return false
        if (!super.equals(other)) return false

        if (groupName != other.groupName) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + groupName.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    /**
     * Fails with a ClassCastException if the header holder is not a StickHeaderViewHolder.
     */
    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as StickHeaderViewHolder).render(groupName)
    }
}
