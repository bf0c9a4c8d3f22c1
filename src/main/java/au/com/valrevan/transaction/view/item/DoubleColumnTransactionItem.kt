/*
 * Open list item for a two-column row: tag is the base item value and feeds the id, while the
 * header/value pairs and groupName feed equality, hashing and the sticky header.
 */
package au.com.valrevan.transaction.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem
import au.com.valrevan.ui.Accounts.view.adapter.holder.DoubleColumnViewHolder

open class DoubleColumnTransactionItem(tag: String, val header1: String?, val value1: String?, val header2: String?, val value2: String?, val groupName: String? = null) : BaseItem<String, DoubleColumnViewHolder>(tag), StickyItem {

    /**
     * Equal only when the base comparison passes and all five extra fields match; an item with the
     * same tag but a changed value1 is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoubleColumnTransactionItem) return false
        if (!super.equals(other)) return false

        if (header1 != other.header1) return false
        if (value1 != other.value1) return false
        if (header2 != other.header2) return false
        if (value2 != other.value2) return false
        if (groupName != other.groupName) return false

        return true
    }

    override fun getHeaderId(): Long = groupName?.hashCode()?.toLong() ?: 0L

    /**
     * The hash of the class simple name joined to the tag, so rows that share a tag share an id
     * even when their values differ; subclasses also use this class's name.
     */
    override fun getId(): Long = (DoubleColumnTransactionItem::class.java.simpleName + item.toString()).hashCode().toLong()

    /**
     * Mixes the same fields as equals, null counting as 0, to keep hashCode consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (header1?.hashCode() ?: 0)
        result = 31 * result + (value1?.hashCode() ?: 0)
        result = 31 * result + (header2?.hashCode() ?: 0)
        result = 31 * result + (value2?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        return result
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?) {
        (viewHolder as StickHeaderViewHolder).render(groupName)
    }

    override fun onBindViewHolder(holder: DoubleColumnViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DoubleColumnViewHolder {
        return DoubleColumnViewHolder(layoutInflater, parent)
    }

}
