package itemtouch

/**
 * A list row that can be dragged: told when a drag picks it up and when it is let go.
 */
interface ItemTouchViewHolder {
    fun onItemSelected()

    fun onItemClear()
}
