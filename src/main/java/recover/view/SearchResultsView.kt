/*
 * Declares a search results screen that shows the query, a title, errors and BaseItem rows.
 */
package recover.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView

interface SearchResultsView : MvpView {
    fun showSearchTerm(query: String)
    fun showError(message: String)
    fun showItems(items: List<BaseItem<*, *>>)
    fun showTitle(title: String)
}
