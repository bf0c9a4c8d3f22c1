/*
 * Presents a title string as a row rendered by SubTitleImpactViewHolder, optionally tinted through
 * colorRes. The item creates its holder and then passes itself to setContent for binding. Identity
 * uses tag and the concrete class name, and equality layers tag and colorRes over BaseItem's
 * comparison.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.SubTitleImpactViewHolder

internal open class SubTitleImpactItem(
    val tag: String,
    title: String,
    @ColorRes val colorRes: Int? = null
) : BaseItem<String, SubTitleImpactViewHolder>(title) {

    override fun getId(): Long {
        // Built from this::class, so a subclass with tag "x" and this class with tag "x" hash
        // different strings and get distinct ids.
        return (this::class.java.simpleName + tag).hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubTitleImpactItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (colorRes != other.colorRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        // Adding colorRes directly, with 0 for null, matches equals, where null equals only null.
        result = 31 * result + (colorRes ?: 0)
        return result
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SubTitleImpactViewHolder {
        return SubTitleImpactViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: SubTitleImpactViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }
}
