/*
 * Declares enabling and disabling of a NotificationType for a presenter bound to a
 * NotificationTypeView.
 */
package app.notifications

import app.notifications2.NotificationTypeView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.notification.model.NotificationType

abstract class NotificationTypePresenter : Presenter<NotificationTypeView>() {
    abstract fun enableNotification(notificationType: NotificationType)
    abstract fun disableNotification(notificationType: NotificationType)
}
