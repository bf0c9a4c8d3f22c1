/*
 * Represents a spacer header row that carries a height and gives the whole item to
 * EmptyHeaderViewHolder on bind.
 */
package au.com.valrevan.recyclerview.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.EmptyHeaderViewHolder

class EmptyHeaderItem(height: Int) : BaseItem<Int, EmptyHeaderViewHolder>(height) {
    /**
     * Named class rather than this::class, so every empty header shares one id regardless of
     * height.
     */
    override fun getId(): Long = EmptyHeaderItem::class.java.simpleName.hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): EmptyHeaderViewHolder = EmptyHeaderViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: EmptyHeaderViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) = holder.setContent(this)
}
