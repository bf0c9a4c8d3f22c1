/*
 * Contract for presenters bound to a RefreshListView that choose a notification type, toggle
 * selection by position and save the selection.
 */
package app.notifications

import app.notifications2.RefreshListView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.notification.model.NotificationType

abstract class NotificationSelectionPresenter : Presenter<RefreshListView>() {

    abstract fun selectNotificationType(notificationType: NotificationType)

    abstract fun setItemSelected(position: Int, isSelected: Boolean)

    abstract fun saveSelection()
}
