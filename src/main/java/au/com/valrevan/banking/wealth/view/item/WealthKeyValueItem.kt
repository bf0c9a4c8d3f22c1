/*
 * Renders a title with an optional value as a list row. The fields and the two mutable flags feed
 * both identity and the bind step, which sets the holder's content, icon visibility and divider in
 * that order. The title doubles as the base item, and subclasses reuse the class by passing their
 * own tag and divider setting.
 */
package au.com.valrevan.banking.wealth.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.wealth.view.holder.WealthKeyValueViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

open class WealthKeyValueItem constructor(
    private val mTitle: String,
    private val mValue: String?,
    private val tag: String = "WealthKeyValueItem",
    private val showDivider: Boolean = true
) : BaseItem<String, WealthKeyValueViewHolder>(mTitle) {

    /**
     * Set after construction by subclasses such as NicknameWealthKeyValueItem, and read at bind
     * time and in equals.
     */
    var isShowIcon: Boolean = false
    var isEditable: Boolean = false

    /**
     * Builds a string from the runtime class name, title, value and tag and hashes it. A null
     * value becomes the text null, so title Fee with value null and tag WealthKeyValueItem hashes
     * WealthKeyValueItemFeenullWealthKeyValueItem.
     */
    override fun getId(): Long {
        val simpleName = this::class.java.simpleName
        val item = this.item
        val id = mValue
        val extra = tag
        return "$simpleName$item$id$extra".hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WealthKeyValueItem) return false
        if (!super.equals(other)) return false

        if (mTitle != other.mTitle) return false
        if (mValue != other.mValue) return false
        if (tag != other.tag) return false
        if (showDivider != other.showDivider) return false
        if (isShowIcon != other.isShowIcon) return false
        if (isEditable != other.isEditable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mTitle.hashCode()
        result = 31 * result + (mValue?.hashCode() ?: 0)
        result = 31 * result + tag.hashCode()
        result = 31 * result + showDivider.hashCode()
        result = 31 * result + isShowIcon.hashCode()
        result = 31 * result + isEditable.hashCode()
        return result
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): WealthKeyValueViewHolder {
        return WealthKeyValueViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: WealthKeyValueViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(mTitle, mValue, isEditable, itemAdapterListener)
        holder.setVisibilityIcon(isShowIcon)
        holder.showDivider(showDivider)
    }
}
