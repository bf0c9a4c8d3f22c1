/*
 * Wraps a string as a list item shown by TextViewHolder, which receives the whole item on binding.
 * It matches SpannedTextItem except for the holder type, the default tag and how the id hashes the
 * text.
 */
package au.com.valrevan.budget.view.item

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.budget.view.holder.TextViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

open class TextItem(
    item: String,
    val tag: String = "TextItem",
    val gravity: Int = Gravity.CENTER_HORIZONTAL,
    val showDivider: Boolean = false) :
    BaseItem<String, TextViewHolder>(item) {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TextViewHolder {
        return TextViewHolder(layoutInflater, parent)
    }

    /**
     * The string is hashed directly, then that number's text is joined with a space and the tag
     * and hashed again, so items with the same text and tag share an id.
     */
    override fun getId() = (item.hashCode().toString() + " $tag").hashCode().toLong()

    override fun onBindViewHolder(
        holder: TextViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (gravity != other.gravity) return false
        if (showDivider != other.showDivider) return false

        return true
    }

    /**
     * Uses the same fields as equals, keeping equal items' hashes equal.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + gravity
        result = 31 * result + showDivider.hashCode()
        return result
    }


}
