package app.drag

/**
 * Receives the moves of a drag-and-drop list: which rows may move, each swap, the start and end
 * of a drag, and a removed row.
 */
interface ItemMoveListener {
    fun isItemMovable(position: Int): Boolean
    fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean
    fun onItemDragStart(position: Int)
    fun onItemDragEnd(position: Int)
    fun onItemRemoved(position: Int)
}
