package au.com.valrevan.telrario.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.holder.BaseGroupViewHolder
import au.com.valrevan.telrario.holder.BaseVerticalSwipableGroupViewHolder

/**
 * A group whose children are shown in a vertical, swipable nested list. itemTag tells groups apart
 * when one of them reports a flag change.
 */
class BaseVerticalSwipableGroupItem(items: List<BaseItem<*, *>>, val itemTag: String) : BaseGroupItem(items) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseGroupViewHolder =
        BaseVerticalSwipableGroupViewHolder(inflater, parent)
}
