/*
 * Lets DiffUtil match BaseItems by id and compare them by equals, taking partial-change payloads
 * from the old item.
 */
package au.com.valrevan.recyclerview.adapter

import androidx.recyclerview.widget.DiffUtil
import au.com.valrevan.telrario.item.BaseItem

/**
 * Basic [DiffUtil.ItemCallback] for [BaseItem]s, used by default in [ItemListAdapter].
 * Not used by [ItemAdapter].
 */
class BaseItemDiffCallback : DiffUtil.ItemCallback<BaseItem<*, *>>() {
    override fun areItemsTheSame(
        oldItem: BaseItem<*, *>,
        newItem: BaseItem<*, *>
    ): Boolean {
        // A matching id counts as the same row even when the contents differ.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: BaseItem<*, *>,
        newItem: BaseItem<*, *>
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: BaseItem<*, *>,
        newItem: BaseItem<*, *>
    ): Any? {
        // A null result makes DiffUtil rebind the item in full.
        return oldItem.getChangePayload(newItem)
    }
}
