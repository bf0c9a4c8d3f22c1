/*
 * Declares what a refreshable item list screen does for its presenter: progress, content updates,
 * ending a refresh or showing its error, the empty state and hiding the swipe-refresh layout, plus
 * the ItemDiffer callback it supplies.
 */
package app.notifications2

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.notification.model.NotificationType

/**
 * View that shows a refreshable list of items.
 */
interface RefreshListView : MvpView {

    fun showProgress()

    fun showNotificationType(notificationType: NotificationType)

    fun updateContent(items: List<BaseItem<*, *>>)

    fun hideRefresh()

    fun showRefreshError(message: String?)

    fun showEmpty()

    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>

    fun hideSwipeRefreshLayout()
}
