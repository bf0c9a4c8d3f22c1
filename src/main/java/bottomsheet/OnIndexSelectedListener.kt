/*
 * Callback carrying the position of a selected item.
 */
package bottomsheet

interface OnIndexSelectedListener {
    fun onItemSelected(position: Int)
}
