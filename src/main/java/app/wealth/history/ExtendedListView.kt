/*
 * Adds a two-part dialog message and an info message to ListScreenView.
 */
package app.wealth.history

interface ExtendedListView : ListScreenView {
    fun showDialogMessage(top: String, bottom: String)
    fun showInfoMessage(s: String)
}
