/*
 * Shows a title string as a list row drawn by SmallTextImpactViewHolder, with an optional colour
 * resource. The tag keys the row's id, and equals and hashCode add tag and colorRes on top of
 * BaseItem's own checks. The class is open, so subclasses inherit this behaviour while getting
 * their own ids.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.SmallTextImpactViewHolder

internal open class SmallTextImpactItem(
    val tag: String,
    title: String,
    @ColorRes val colorRes: Int? = null
) : BaseItem<String, SmallTextImpactViewHolder>(title) {

    /**
     * The id comes from the runtime class name plus tag, never from the title, so new text keeps
     * the id while a subclass with the same tag gets another.
     */
    override fun getId(): Long {
        return (this::class.java.simpleName + tag).hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmallTextImpactItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (colorRes != other.colorRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        // A null colorRes counts as 0 in the hash; equals treats two nulls as equal, so the two
        // methods stay consistent.
        result = 31 * result + (colorRes ?: 0)
        return result
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SmallTextImpactViewHolder {
        return SmallTextImpactViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: SmallTextImpactViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }
}
