/*
 * Group item paired with a BaseHorizontalGroupViewHolder. It creates that holder, and on bind it
 * casts the generic group holder back to it and passes itself and the listener.
 */
package au.com.valrevan.telrario.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.holder.BaseGroupViewHolder
import au.com.valrevan.telrario.holder.BaseHorizontalGroupViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * A titled group whose children scroll sideways. itemTag is shown as the title.
 */
class BaseHorizontalGroupItem(items: List<BaseItem<*, *>>, val itemTag: String) : BaseGroupItem(items) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseGroupViewHolder =
        BaseHorizontalGroupViewHolder(inflater, parent)

    /**
     * The cast holds because holders for this item type come only from this class's
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: BaseGroupViewHolder, listener: ItemAdapterListener) {
        (holder as BaseHorizontalGroupViewHolder).setContent(this, listener)
    }
}
