/*
 * A sticky-grouped variant of HeaderValueTransactionItem: each row sits in a group named by
 * groupName and is told apart within it by tag. Id, equality and hash combine the parent's state
 * with tag and groupName. The sticky header id and header text come from groupName alone, so rows
 * with the same group name share one header.
 */
package au.com.valrevan.transaction.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem
import au.com.valrevan.widget.item.HeaderValueTransactionItem
import au.com.valrevan.widget.viewholder.HeaderValueViewHolder

open class GroupHeaderValueTransactionItem(
    val tag: String,
    val groupName: String,
    @StringRes label: Int,
    value: String?,
    contentDescription: String? = null,
    postValueDescription: String? = null,
    @DrawableRes leftIcon: Int? = null,
    @StringRes val tooltip: Int = 0
) : HeaderValueTransactionItem(
    label,
    value,
    contentDescription,
    postValueDescription,
    leftIcon = leftIcon
), StickyItem {

    /**
     * Example: groupName "Fees" and tag "monthly" hash the string "GroupHeaderValueTransactionItem
     * Fees monthly", and the Int hash is widened to Long.
     */
    override fun getId(): Long = "GroupHeaderValueTransactionItem $groupName $tag".hashCode().toLong()

    override fun onBindViewHolder(holder: HeaderValueViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): HeaderValueViewHolder {
        return HeaderValueViewHolder(layoutInflater, parent)
    }

    override fun getHeaderId(): Long = groupName.hashCode().toLong()

    /**
     * Throws ClassCastException if the adapter supplies any other holder type.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as StickHeaderViewHolder).render(groupName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupHeaderValueTransactionItem) return false
        // The parent's equals must agree before tag and groupName are compared.
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (groupName != other.groupName) return false

        return true
    }

    /**
     * Mirrors equals: starts from the parent hash and folds in tag, then groupName, with
     * multiplier 31, so equal items get equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + groupName.hashCode()
        return result
    }
}
