package app.callback2

/**
 * Receives the index of the item that was clicked.
 */
interface AccountGroupCallback {
    fun onItemClick(itemIndex: Int)
}
