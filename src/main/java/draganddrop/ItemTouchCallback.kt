package draganddrop

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import presentation.PresenterContract

/**
 * ItemTouchHelper callback of a drag-and-drop list that hands each step to the presenter: rows move
 * up and down, each swap goes to onItemMove, the start of a drag to onItemSelected and its end to
 * onItemClear and onItemDropped. Drags start from the row's handle (see app.drag.DragStartListener),
 * not from a long press, and rows are not swiped away.
 */
class ItemTouchCallback(private val presenter: PresenterContract) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (presenter.canDismissAt(viewHolder.adapterPosition)) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        return makeMovementFlags(dragFlags, 0)
    }

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
        presenter.canDismissAt(target.adapterPosition)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
        presenter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            presenter.onItemSelected(viewHolder.adapterPosition)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        presenter.onItemClear(viewHolder.adapterPosition)
        presenter.onItemDropped(viewHolder.adapterPosition)
    }
}
