/*
 * Adapts ItemTouchHelper so swipe results and swipe drawing go to an ItemAdapter, while drags
 * never reorder items.
 */
package app.swipe

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.listener.Bindable
import au.com.valrevan.recyclerview.adapter.ItemAdapter

class ItemSwipeCallback(private val mItemAdapter: ItemAdapter,
                        private val swipeStartCallback: (() -> Any)? = null) :
        ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END) {

    /**
     * Returning false means a drag never moves an item.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (direction == ItemTouchHelper.START || direction == ItemTouchHelper.END) {
            mItemAdapter.onItemSwiped(viewHolder)
        }
    }

    /**
     * Bindable holders get no movement flags, so they can be neither dragged nor swiped.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder is Bindable) {
            //No drag or swipe for these holders
            return 0
        } else {
            super.getMovementFlags(recyclerView, viewHolder)
        }
    }

    /**
     * While swiping, the default translation is skipped; the optional callback runs and the
     * adapter draws from dX each time the child is drawn.
     */
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            swipeStartCallback?.invoke()
            mItemAdapter.onItemSwipeStarted(recyclerView, viewHolder, dX)

        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * Touch alone never starts a swipe; it has to be started explicitly through ItemTouchHelper.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

}
