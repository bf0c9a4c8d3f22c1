package au.com.valrevan.telrario.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.holder.BaseGridGroupViewHolder
import au.com.valrevan.telrario.holder.BaseGroupViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * A titled group whose children are laid out in spanCount columns. itemTag is shown as the title.
 */
class BaseGridGroupItem(items: List<BaseItem<*, *>>, val itemTag: String, private val spanCount: Int) :
    BaseGroupItem(items) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseGroupViewHolder =
        BaseGridGroupViewHolder(inflater, parent, spanCount)

    override fun onBindViewHolder(holder: BaseGroupViewHolder, listener: ItemAdapterListener) {
        (holder as BaseGridGroupViewHolder).setContent(this, listener)
    }
}
