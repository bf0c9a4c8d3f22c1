/*
 * Shows a draggable dashboard list of header and draggable items. View types come from each item's
 * itemType, and the items themselves create the view holders. Changes arrive through the
 * ItemDiffer.Callback methods, each of which swaps in the new list and announces one change.
 * Pressing the drag handle of a draggable row hands its holder to the DragStartListener.
 */
package app.accounts.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.RecyclerView
import app.drag.DragStartListener
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.openaccount.view.holder.DashboardManagementDraggableViewHolder
import au.com.valrevan.openaccount.view.holder.DashboardManagementHeaderViewHolder
import au.com.valrevan.openaccount.view.item.DashboardManagementDraggableItem
import au.com.valrevan.openaccount.view.item.DashboardManagementHeaderItem

class DashboardManagementAdapter(
    private val dragStartListener: DragStartListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemDiffer.Callback<BaseItem<*, *>> {

    private var items: List<BaseItem<*, *>> = ArrayList()

    override fun getItemCount() = items.size

    /**
     * Using the item's own itemType as the view type lets onCreateViewHolder find an item of that
     * type to build the holder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is DashboardManagementDraggableViewHolder -> {
                // Holder and item types pair up through itemType, so a mismatch makes this cast
                // throw.
                val managementDraggableItem = item as DashboardManagementDraggableItem
                holder.setContent(managementDraggableItem)
                // This will trigger onDragTouch
                holder.mImgDrag.setOnTouchListener { view, motionEvent ->
                    onDragTouchEvent(this@DashboardManagementAdapter, holder, view, motionEvent)
                }
            }
            is DashboardManagementHeaderViewHolder -> {
                holder.setContent(item as DashboardManagementHeaderItem)
            }
            else -> throw IllegalArgumentException("${holder.javaClass.simpleName} case not handled")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Looks up the first item of viewType in the current list. If the list holds no item of
        // that type, it throws.
        val item = findSimilarItems(viewType, items)
        if (item != null) {
            val inflater = LayoutInflater.from(parent.context)
            return item.onCreateViewHolder(inflater, parent)
        }
        throw IllegalArgumentException("$viewType not handled")
    }

    private fun onDragTouchEvent(
        adapter: DashboardManagementAdapter,
        holder: RecyclerView.ViewHolder,
        v: View,
        motionEvent: MotionEvent
    ): Boolean {
        // Starts the drag on press. Returning false leaves the touch unconsumed.
        if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
            adapter.dragStartListener.onStartDrag(holder)
        }
        return false
    }

    /**
     * Finds the first item of [itemType]. That item creates the view holder in [onCreateViewHolder],
     * so this adapter does not depend on any concrete view type.
     */
    fun findSimilarItems(itemType: Int, items: List<BaseItem<*, *>>): BaseItem<*, *>? =
        items.indices.map { items[it] }.find { it.itemType == itemType }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int) {
        this.items = items
        notifyItemChanged(position)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int) {
        // toMutableList stores a new list, so later changes to the caller's list do not reach the
        // adapter. The changed and moved callbacks keep the caller's list itself.
        this.items = items.toMutableList()
        notifyItemInserted(position)
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, from: Int, to: Int) {
        this.items = items
        notifyItemMoved(from, to)
    }

    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        this.items = items.toMutableList()
        notifyItemRemoved(position)
    }
}
