/*
 * Wraps a string as a list item shown by SpannedTextViewHolder, which receives the whole item on
 * binding and reads the text, gravity and divider flag from it. Its id comes from the text plus
 * tag, and equality adds those three display fields to the base comparison.
 */
package au.com.valrevan.budget.view.item

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.budget.view.holder.SpannedTextViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

open class SpannedTextItem(
    item: String,
    val tag: String = "SpannedTextItem",
    val gravity: Int = Gravity.CENTER_HORIZONTAL,
    val showDivider: Boolean = false) :
    BaseItem<String, SpannedTextViewHolder>(item) {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SpannedTextViewHolder =
        SpannedTextViewHolder(layoutInflater, parent)

    /**
     * The text's hash is turned into a string, joined with a space and the tag, and hashed again,
     * so the same text under two different tags usually gets two ids; the result always fits in
     * Int range.
     */
    override fun getId() = (item.toString().hashCode().toString() + " $tag").hashCode().toLong()

    override fun onBindViewHolder(
        holder: SpannedTextViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpannedTextItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (gravity != other.gravity) return false
        if (showDivider != other.showDivider) return false

        return true
    }

    /**
     * Mixes in exactly the fields that equals compares, so items that are equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + gravity
        result = 31 * result + showDivider.hashCode()
        return result
    }


}
