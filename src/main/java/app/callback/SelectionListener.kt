/*
 * Callback reporting that the item at a position was selected or deselected.
 */
package app.callback

interface SelectionListener {
    fun onSelectionChanged(position: Int, selected: Boolean)
}
