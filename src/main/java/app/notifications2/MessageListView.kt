package app.notifications2

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.notification.model.NotificationType

/**
 * Defines what a notification message list screen does for its presenter: progress and loading,
 * item content and notification type, info and messages, refresh state, its diff callback and its
 * unread count.
 */
interface MessageListView : MvpView {

    fun showProgress()

    fun showNotificationType(notificationType: NotificationType)

    fun updateContent(items: List<BaseItem<*, *>>)

    fun hideLoading()

    fun showInfo(message: String)

    fun setRefreshing(setRefresh: Boolean)

    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>

    fun getUnreadCount(): Int

    fun showMessage(message: String?)

}
