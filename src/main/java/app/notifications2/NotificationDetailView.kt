/*
 * Lets a presenter set a notification detail screen's title and message, show a NotificationType,
 * and read the title back.
 */
package app.notifications2

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.notification.model.NotificationType

interface NotificationDetailView : MvpView {

    fun showTitle(title: String)
    fun showDetailMessage(email: String)
    fun showNotificationDetail(notificationType: NotificationType)
    fun getTitle(): String?
}
