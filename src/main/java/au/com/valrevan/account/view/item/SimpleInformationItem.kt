/*
 * Wraps a text string as a list row placed under a sticky header, with tag and groupName as extra
 * keys. getId ties row identity to text and tag, and getHeaderId puts rows with the same groupName
 * under one header. Binding hands the whole item to the holder's setContent, and the header holder
 * is given only groupName.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.account.view.holder.SimpleInformationViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem

internal class SimpleInformationItem(
    val tag: String,
    val groupName: String?,
    text: String,
    val showDivider: Boolean = false
) : BaseItem<String, SimpleInformationViewHolder>(text), StickyItem {

    /**
     * A null groupName maps to header id 0, so all ungrouped rows share one header; different
     * names can still collide through hashCode.
     */
    override fun getHeaderId(): Long {
        return (groupName?.hashCode() ?: 0).toLong()
    }

    /**
     * Text "Hi" (hash 2337) with tag "a" hashes the string "2337 a", so the same text under two
     * tags yields two ids.
     */
    override fun getId(): Long {
        return "${item.hashCode()} $tag".hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleInformationItem) return false
        // Tag, groupName and showDivider are compared only after BaseItem's own equality passes,
        // and hashCode below folds in the same three fields.
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (groupName != other.groupName) return false
        if (showDivider != other.showDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + showDivider.hashCode()
        return result
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SimpleInformationViewHolder {
        return SimpleInformationViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: SimpleInformationViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    /**
     * The cast is unchecked, so a header holder that is not a StickHeaderViewHolder throws
     * ClassCastException here.
     */
    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as StickHeaderViewHolder).render(groupName)
    }
}
