/*
 * MVP view that shows the content for a given RecommendationTab, with an item list, an empty state
 * and progress handling.
 */
package app.security.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView

interface TabContentView : MvpView {
    fun showTabContent(tab: RecommendationTab)
    fun showEmptyState()
    fun hideProgressBar()
    fun close()
    fun showProgressBar()
    fun showItems(items: List<BaseItem<*, *>>)
}
