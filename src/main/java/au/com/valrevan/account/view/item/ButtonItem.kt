/*
 * A button row that can sit under a sticky group header. The label is the base item's value, and
 * on bind the holder receives the whole item. groupName defaults to null and gravity defaults to
 * centered.
 */
package au.com.valrevan.account.view.item

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.account.view.holder.ButtonViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem

class ButtonItem(val groupName: String? = null, item: String, val gravity: Int = Gravity.CENTER) : BaseItem<String, ButtonViewHolder>(item), StickyItem {
    /**
     * The id is the label's hash, so two buttons with the same label share an id whatever their
     * group.
     */
    override fun getId(): Long = item.hashCode().toLong()
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ButtonViewHolder {
        return ButtonViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * groupName is passed as it is, even when it is null.
     */
    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?) {
        (viewHolder as StickHeaderViewHolder).render(groupName)
    }

    /**
     * Buttons without a group all get header id 0. Grouped buttons use the name's hash, so two
     * buttons in group "A" share one header id.
     */
    override fun getHeaderId(): Long = groupName?.hashCode()?.toLong() ?: 0

    /**
     * Equality adds groupName and gravity to the base comparison, and hashCode mixes in the same
     * fields, with 0 standing in for a null groupName.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonItem) return false
        if (!super.equals(other)) return false

        if (groupName != other.groupName) return false
        if (gravity != other.gravity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + gravity
        return result
    }


}
