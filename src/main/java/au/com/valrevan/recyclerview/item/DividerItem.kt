/*
 * Represents a divider row. Its tag and start and end margins are packed into a serializable
 * ItemData, which is passed to DividerViewHolder on bind.
 */
package au.com.valrevan.recyclerview.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.DividerViewHolder

import java.io.Serializable

class DividerItem(tag: String, marginStart: Int = 0, marginEnd: Int = 0) :
    BaseItem<DividerItem.ItemData, DividerViewHolder>(ItemData(tag, marginStart, marginEnd)) {

    override fun getId(): Long {
        // Hashes the class name joined with ItemData's data-class toString. Dividers that differ
        // in tag or in either margin therefore get distinct ids, unless their hashes collide.
        return "${this::class.java.simpleName}$item".hashCode().toLong()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DividerViewHolder = DividerViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: DividerViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) = holder.setContent(item)

    /**
     * Margins default to 0 when the constructor is called with only a tag.
     */
    data class ItemData(
        val tag: String,
        val marginStart: Int,
        val marginEnd: Int
    ) : Serializable
}
