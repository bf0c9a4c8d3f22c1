/*
 * Base holder for a list item that holds its own nested RecyclerView of child items. The
 * constructor sets up the nested list with a vertical layout, an ItemAdapter, custom animation
 * durations and swipe handling. setContent passes the shown and new child lists to ItemDiffer,
 * which calls back into the update methods here; each forwards to the adapter so only the changed
 * rows animate. Subclasses swap the layout manager and add spacing in their own init blocks, which
 * run after this one.
 */
package au.com.valrevan.telrario.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.item.BaseGroupItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import app.dashboard5.ViewHolderClickAdapter
import core.R
import app.list.diff.ItemDiffer
import app.recycler.BaseViewHolder
import app.swipe.ItemSwipeCallback

open class BaseGroupViewHolder(inflater: LayoutInflater,
                               parent: ViewGroup,
                               layoutRes: Int) : BaseViewHolder<BaseGroupItem>(inflater, layoutRes, parent), ItemDiffer.Callback<BaseItem<*, *>> {

    /**
     * Passed to the differ as the list of children currently shown.
     */
    var mItemAdapter: ItemAdapter = ItemAdapter()

    /**
     * A var so subclasses can swap in a grid or horizontal manager; reassigning it has no effect
     * until it is also set as the RecyclerView's layoutManager.
     */
    var mLinearLayoutManager: LinearLayoutManager = LinearLayoutManager(itemView.context)

    var mItems: ArrayList<BaseItem<*, *>> = ArrayList()

    /**
     * Every layout passed as layoutRes must contain a RecyclerView with id recycler_view, because
     * init uses this view straight away.
     */
    internal var mRecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)

    private val mOrderer = ItemDiffer()

    init {
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = mLinearLayoutManager
        mRecyclerView.adapter = mItemAdapter

        val itemAnimator = DefaultItemAnimator()
        // Durations are in milliseconds: 250 for add and remove, 150 for change.
        itemAnimator.addDuration = ITEM_ANIMATOR_ADD_DURATION.toLong()
        itemAnimator.removeDuration = ITEM_ANIMATOR_REMOVE_DURATION.toLong()
        itemAnimator.changeDuration = ITEM_ANIMATOR_CHANGE_DURATION.toLong()
        mRecyclerView.itemAnimator = itemAnimator

        // Swipe gestures are routed to the same adapter that shows the children.
        val itemTouchHelperCallback = ItemSwipeCallback(mItemAdapter)
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(mRecyclerView)
    }

    fun setContent(baseGroupItem: BaseGroupItem, itemAdapterListener: ItemAdapterListener) {
        // The cast is unchecked and assumes the group's item is a list of BaseItem; passing this
        // as the callback means the update methods below run during this call.
        mOrderer.applyDiff(mItems, baseGroupItem.item as List<BaseItem<*, *>>, this)
        // The click listener is replaced on every bind, so clicks reach the latest
        // itemAdapterListener.
        mItemAdapter.setOnItemClickListener(ViewHolderClickAdapter(this, itemAdapterListener))
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int) {
        mItemAdapter.updateItem(items, position)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int) {
        mItemAdapter.updateItemInserted(items, position)
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPosition: Int, toPosition: Int) {
        mItemAdapter.updateItemMoved(items, fromPosition, toPosition)
    }

    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        // Unlike the other forwards, the adapter takes the position first and the list second.
        mItemAdapter.removeItem(position, items)
    }

    /**
     * No-op by default; subclasses that want spacing override it and call it from their own init.
     */
    open fun addUniformSpacing() {}

    companion object {

        internal const val ITEM_ANIMATOR_CHANGE_DURATION = 150

        internal const val ITEM_ANIMATOR_REMOVE_DURATION = 250

        internal const val ITEM_ANIMATOR_ADD_DURATION    = 250
    }
}
