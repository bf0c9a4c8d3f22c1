package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.NotificationType
import au.com.valrevan.repository.notification.model.NotificationTypeList

/*
 * Extracts all notification types from the NotificationTypeList.
 *  @param notifications -- NotificationTypeList holding the notification types
 *  @return List<NotificationType>
 */
internal object NotificationTypesExtractor : (NotificationTypeList) -> List<NotificationType> {
    override fun invoke(notifications: NotificationTypeList): List<NotificationType> {
        // This body is the same as ToNotificationTypes; any change to how types are read from all
        // must be made in both.
        return notifications.all.toList()
    }
}
