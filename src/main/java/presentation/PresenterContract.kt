package presentation

import app.drag.ItemMoveListener

/**
 * What a drag-and-drop list screen hands to its presenter: item moves, drops and swipes by
 * adapter position, and the refresh that saves the order. As an ItemMoveListener it takes the
 * steps of app.drag.DragCallback: a drag's start selects the row, its end clears and drops it.
 */
interface PresenterContract : ItemMoveListener {

    fun canDismissAt(index: Int): Boolean

    fun onItemClear(index: Int)

    fun onItemSelected(index: Int)

    fun onItemDropped(index: Int)

    fun onItemMove(from: Int, to: Int): Boolean

    fun onRefresh()

    override fun isItemMovable(position: Int) = canDismissAt(position)

    override fun onItemMoved(fromPosition: Int, toPosition: Int) = onItemMove(fromPosition, toPosition)

    override fun onItemDragStart(position: Int) = onItemSelected(position)

    override fun onItemDragEnd(position: Int) {
        onItemClear(position)
        onItemDropped(position)
    }

    override fun onItemRemoved(position: Int) {
    }
}
