/*
 * Turns a title string into a row drawn by TitleImpactViewHolder, with an optional colour resource
 * alongside it. Its id depends on the runtime class and tag, and equality adds tag and colorRes to
 * BaseItem's check. Binding passes the whole item to the holder's setContent.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.TitleImpactViewHolder

internal open class TitleImpactItem(
    val tag: String,
    title: String,
    @ColorRes val colorRes: Int? = null
) : BaseItem<String, TitleImpactViewHolder>(title) {

    override fun getId(): Long {
        // Because the title is left out, an updated title keeps the same id, and subclasses get
        // their own ids for the same tag.
        return (this::class.java.simpleName + tag).hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleImpactItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (colorRes != other.colorRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        // Null colorRes hashes as 0, so a null colour and any other value never break the contract
        // with equals.
        result = 31 * result + (colorRes ?: 0)
        return result
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): TitleImpactViewHolder {
        return TitleImpactViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: TitleImpactViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }
}
