package au.com.valrevan.telrario.item

import au.com.valrevan.telrario.holder.BaseGroupViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * An item whose content is the list of child items that a BaseGroupViewHolder shows in its nested
 * list.
 */
abstract class BaseGroupItem(items: List<BaseItem<*, *>>) :
    BaseItem<List<BaseItem<*, *>>, BaseGroupViewHolder>(items) {

    override fun onBindViewHolder(holder: BaseGroupViewHolder, listener: ItemAdapterListener) {
        holder.setContent(this, listener)
    }
}
