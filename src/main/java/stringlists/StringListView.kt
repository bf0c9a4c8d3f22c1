/*
 * MVP view contract that shows a list of strings and returns its current items.
 */
package stringlists

import au.com.valrevan.mvp.MvpView

interface StringListView : MvpView {

    fun showItems(items: List<String>)
    fun getItems(): List<String>
}
