/*
 * Describes a list row with a title and three values, each with its own single-line flag, and
 * creates KeyTripleValueViewHolder to render it. Only the title goes to BaseItem, so getId depends
 * on the class name and title alone, while equals and hashCode cover every field. Two items with
 * the same title therefore share an id yet compare unequal when any value or flag differs.
 */
package au.com.valrevan.telrario.keyvalue

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import biometric.StylableString

/**
 * value2 and value3 have no defaults, so a call that skips the flags must name these arguments.
 */
class KeyTripleValueItem(
    val title: String,
    val value1: StylableString,
    val isValue1SingleLine: Boolean = false,
    val value2: String?,
    val isValue2SingleLine: Boolean = false,
    val value3: String?,
    val isValue3SingleLine: Boolean = false
) : BaseItem<String, KeyTripleValueViewHolder>(title) {
    override fun getId(): Long {
        return (KeyTripleValueItem::class.java.simpleName + item).hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: KeyTripleValueViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // No click callback is passed for this row.
        holder.setContent(
            this,
            itemAdapterListener
        )
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): KeyTripleValueViewHolder = KeyTripleValueViewHolder(layoutInflater, parent)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyTripleValueItem) return false
        // BaseItem's own equality must also hold before the fields are compared.
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (value1 != other.value1) return false
        if (isValue1SingleLine != other.isValue1SingleLine) return false
        if (value2 != other.value2) return false
        if (isValue2SingleLine != other.isValue2SingleLine) return false
        if (value3 != other.value3) return false
        if (isValue3SingleLine != other.isValue3SingleLine) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + value1.hashCode()
        result = 31 * result + isValue1SingleLine.hashCode()
        // Null values add 0, matching equals, where two nulls compare equal.
        result = 31 * result + (value2?.hashCode() ?: 0)
        result = 31 * result + isValue2SingleLine.hashCode()
        result = 31 * result + (value3?.hashCode() ?: 0)
        result = 31 * result + isValue3SingleLine.hashCode()
        return result
    }
}
