/*
 * Adapter item wrapping one SelectItem plus the character ranges to highlight, given as
 * Pair(start, end) offsets into the name. Equality covers both, so a changed highlight counts as a
 * different item, while the id comes from the base item's value alone.
 */
package au.com.valrevan.picker.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.picker.view.holder.SearchSelectViewHolder
import kotlin.Pair

internal class SearchSelectItem constructor(
    val selectItem: SelectItem,
    val positionToHighLight: List<Pair<Int, Int>> = emptyList()
) : BaseItem<Long, SearchSelectViewHolder>(selectItem.id) {

    /**
     * Equal only when the base item, selectItem and every range in order all match; hashCode mixes
     * the same three values, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchSelectItem) return false
        if (!super.equals(other)) return false

        if (selectItem != other.selectItem) return false
        if (positionToHighLight != other.positionToHighLight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + selectItem.hashCode()
        result = 31 * result + positionToHighLight.hashCode()
        return result
    }

    /**
     * Hashes the class simple name joined with item's string form, then widens the 32-bit Int to
     * Long, so the id stays within Int range and is negative whenever the hash is.
     */
    override fun getId(): Long = (SearchSelectItem::class.java.simpleName + item.toString()).hashCode().toLong()

    override fun onBindViewHolder(holder: SearchSelectViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SearchSelectViewHolder =
        SearchSelectViewHolder(layoutInflater, parent)
}
