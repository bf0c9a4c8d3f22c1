/*
 * Models whether search rows offer selection, and if so whether they are selectable.
 */
package app.search2

sealed class SearchSelection {
    class Selection2(val isSelectable: Boolean) : SearchSelection()
    object NoSelection : SearchSelection()
}
