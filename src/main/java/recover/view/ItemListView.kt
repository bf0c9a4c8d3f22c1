/*
 * Declares a list screen that shows a title, errors and BaseItem rows, with loading, refreshing
 * and empty states.
 */
package recover.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView

interface ItemListView : MvpView {
    fun showTitle(title: String)
    fun showError(message: String)
    fun setLoading(loading: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun onRefresh()
    fun showItems(items: List<BaseItem<*, *>>)
    fun showEmpty()
    fun onLoadComplete()
}
