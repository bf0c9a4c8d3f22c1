/*
 * Group holder that lays its child items out in a grid of spanCount columns under a title. Its
 * init block replaces the vertical linear manager that the base class installed with a
 * GridLayoutManager. setContent lets the base class diff the children, then sets the title from
 * the item's tag.
 */
package au.com.valrevan.telrario.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import au.com.valrevan.telrario.item.BaseGridGroupItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import core.R
import app.listener.Bindable
import app.ui.spacing.SpacingItemDecoration

class BaseGridGroupViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        spanCount: Int
) : BaseGroupViewHolder(inflater, parent, R.layout.item_titled_group), Bindable {

    init {
        // GridLayoutManager extends LinearLayoutManager, so it fits the base field; the base init
        // has already run, so this replaces its vertical manager.
        mLinearLayoutManager = GridLayoutManager(itemView.context, spanCount)
        mRecyclerView.layoutManager = mLinearLayoutManager
        // Called once here; each call adds another decoration to the RecyclerView, so extra calls
        // would stack the spacing.
        addUniformSpacing()
    }

    override fun addUniformSpacing() {
        val decoration = SpacingItemDecoration(itemView.context, R.dimen.item_spacing)
        mRecyclerView.addItemDecoration(decoration)
    }

    fun setContent(baseGroupItem: BaseGridGroupItem, itemAdapterListener: ItemAdapterListener) {
        super.setContent(baseGroupItem, itemAdapterListener)
        (itemView.findViewById<View>(R.id.txt_title) as TextView).text = baseGroupItem.itemTag
    }
}
