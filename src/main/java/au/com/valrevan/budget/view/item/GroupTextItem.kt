/*
 * A TextItem that also serves as a sticky-header item. Rows with equal group names get equal
 * header ids, and the header view renders the group name.
 */
package au.com.valrevan.budget.view.item

import android.view.Gravity

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem

class GroupTextItem(
    item: String,
    val groupName: String,
    gravity: Int = Gravity.CENTER_HORIZONTAL,
    showDivider: Boolean = false
) :
    TextItem(item, groupName, gravity, showDivider), StickyItem {

    override fun getHeaderId() = groupName.hashCode().toLong()

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // This cast throws ClassCastException if the header holder passed in is not a
        // StickHeaderViewHolder.
        val holder = viewHolder as StickHeaderViewHolder
        holder.render(groupName)
    }

}
