/*
 * Group holder that scrolls its children in a single horizontal row under a title. It reuses the
 * base class's diffing in setContent and then sets the title from the item's tag.
 */
package au.com.valrevan.telrario.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.valrevan.telrario.item.BaseHorizontalGroupItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import core.R
import app.listener.Bindable
import app.ui.spacing.SpacingItemDecoration

class BaseHorizontalGroupViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseGroupViewHolder(inflater, parent, R.layout.item_titled_group), Bindable {

    init {
        // A fresh manager is created rather than changing the base one's orientation, and it is
        // then installed, replacing the vertical manager set in the base init.
        mLinearLayoutManager = LinearLayoutManager(itemView.context)
        mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclerView.layoutManager = mLinearLayoutManager
        addUniformSpacing()
    }


    /**
     * Adds one decoration using the item_spacing dimension; init calls it once per holder.
     */
    override fun addUniformSpacing() {
        val decoration = SpacingItemDecoration(itemView.context, R.dimen.item_spacing)
        mRecyclerView.addItemDecoration(decoration)
    }

    fun setContent(baseGroupItem: BaseHorizontalGroupItem, itemAdapterListener: ItemAdapterListener) {
        // Children are diffed first, then the title is set; item_titled_group must contain a
        // TextView with id txt_title.
        super.setContent(baseGroupItem, itemAdapterListener)
        (itemView.findViewById<View>(R.id.txt_title) as TextView).text = baseGroupItem.itemTag
    }
}
