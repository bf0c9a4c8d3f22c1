/*
 * Extends ActionItem into a sticky item whose header shows the group name. The icon resource is
 * passed on as the item id, and equality adds groupName to the base check.
 */
package au.com.valrevan.banking.wealth.view.item

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.account.view.item.ActionItem
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem

class GroupActionItem(
    val groupName: String,
    iconRes: Int
) : ActionItem(itemId = iconRes), StickyItem {

    override fun getHeaderId(): Long {
        // Items with equal group names get the same header id and so share one sticky header.
        return groupName.hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupActionItem) return false
        if (!super.equals(other)) return false

        if (groupName != other.groupName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + groupName.hashCode()
        return result
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val headerHolder = viewHolder as StickHeaderViewHolder
        headerHolder.render(groupName)
    }
}
