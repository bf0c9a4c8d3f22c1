package presentation

/**
 * What a drag-and-drop list screen hands to its presenter: item moves, drops and swipes by
 * adapter position, and the refresh that saves the order.
 */
interface PresenterContract {

    fun canDismissAt(index: Int): Boolean

    fun onItemClear(index: Int)

    fun onItemSelected(index: Int)

    fun onItemDropped(index: Int)

    fun onItemMove(from: Int, to: Int): Boolean

    fun onRefresh()
}
