/*
 * Represents a large divider row identified by its tag. Binding does nothing, so only the holder's
 * inflated layout shows.
 */
package au.com.valrevan.recyclerview.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.LargeDividerViewHolder

class LargeDividerItem(tag: String) :
    BaseItem<String, LargeDividerViewHolder>(tag) {
    override fun getId(): Long {
        // Hashes the class name plus the tag, so two large dividers need different tags to get
        // different ids.
        return "${this::class.java.simpleName}$item".hashCode().toLong()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): LargeDividerViewHolder = LargeDividerViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: LargeDividerViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // Do nothing
    }
}
