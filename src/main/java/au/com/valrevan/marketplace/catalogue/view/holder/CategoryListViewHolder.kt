/*
 * Shows a horizontal, swipeable strip of category items nested inside an outer list row. The init
 * block wires the inner RecyclerView once per holder with the adapter, an animator with custom
 * durations, a horizontal layout manager, an ItemTouchHelper driven by ItemSwipeCallback, and
 * spacing. On each bind, setContent gives ItemDiffer the kept items, the item's new list and this
 * holder as callback. The update overrides forward each change ItemDiffer reports to itemAdapter,
 * so the adapter receives individual changes rather than a full replacement.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard5.ViewHolderClickAdapter
import app.list.diff.ItemDiffer
import app.recycler.BaseViewHolder
import app.swipe.ItemSwipeCallback
import app.ui.spacing.SpacingItemDecoration
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.item.CategoryListItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter

class CategoryListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CategoryListItem>(inflater, R.layout.list_item_category_list, parent),
    ItemDiffer.Callback<BaseItem<*, *>> {

    private val recyclerView: RecyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.recycler_view) }
    private val itemAdapter = ItemAdapter()
    private val mOrderer = ItemDiffer()
    /**
     * This baseline lives as long as the holder and is never reset. A recycled holder therefore
     * diffs the new row's categories against the previous row's.
     */
    private val items = ArrayList<BaseItem<*, *>>()

    init {
        recyclerView.adapter = itemAdapter

        val itemAnimator = DefaultItemAnimator()
        itemAnimator.addDuration = ITEM_ANIMATOR_ADD_DURATION.toLong()
        itemAnimator.removeDuration = ITEM_ANIMATOR_REMOVE_DURATION.toLong()
        itemAnimator.changeDuration = ITEM_ANIMATOR_CHANGE_DURATION.toLong()
        recyclerView.itemAnimator = itemAnimator

        val layoutManager = LinearLayoutManager(itemView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager

        val callback = ItemSwipeCallback(itemAdapter)
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)

        val spacing = SpacingItemDecoration(itemView.context, au.com.afg.R.dimen.small_item_offset_padding)
        recyclerView.addItemDecoration(spacing)
    }

    fun setContent(categoryListItem: CategoryListItem, itemAdapterListener: ItemAdapterListener) {
        mOrderer.applyDiff(items, categoryListItem.item, this)
        // The click listener is rebuilt on every bind, so clicks report to the listener of the row
        // now shown.
        itemAdapter.setOnItemClickListener(ViewHolderClickAdapter(this, itemAdapterListener))
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int) {
        itemAdapter.updateItem(items, position)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int) {
        itemAdapter.updateItemInserted(items, position)
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPosition: Int, toPosition: Int) {
        itemAdapter.updateItemMoved(items, fromPosition, toPosition)
    }

    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        // ItemAdapter.removeItem takes the position before the list, the reverse order of the
        // other update calls.
        itemAdapter.removeItem(position, items)
    }

    /**
     * Scrolls after delay milliseconds, clamping positions at or below zero. For example,
     * smoothScrollToPosition(-2, 300) scrolls to index 0 after 300 ms.
     */
    fun smoothScrollToPosition(position: Int, delay: Int) {
        var item: Int? = position
        if (position <= 0) {
            item = 0
        }

        recyclerView.postDelayed({
            recyclerView.smoothScrollToPosition(item!!)
        }, delay.toLong())
    }

    companion object {

        const val ITEM_ANIMATOR_ADD_DURATION = 250
        const val ITEM_ANIMATOR_REMOVE_DURATION = 250
        const val ITEM_ANIMATOR_CHANGE_DURATION = 150
    }
}
