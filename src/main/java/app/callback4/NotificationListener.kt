/*
 * Callbacks reporting an int mask with its enabled flag, and a chosen NotificationType.
 */
package app.callback4

import au.com.valrevan.repository.notification.model.NotificationType

interface NotificationListener {
    fun onNotificationToggled(mask: Int, enabled: Boolean)
    fun onNotificationTypeSelected(notificationType: NotificationType)
}
