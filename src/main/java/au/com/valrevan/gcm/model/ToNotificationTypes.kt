package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.NotificationType
import au.com.valrevan.repository.notification.model.NotificationTypeList

/*
 * Converts the NotificationTypeList to List<NotificationType>
 *  @param it -- NotificationTypeList holding the notification types
 *  @return List<NotificationType> of all notification types
 */
internal object ToNotificationTypes : (NotificationTypeList) -> List<NotificationType> {
    override fun invoke(it: NotificationTypeList): List<NotificationType> {
        // This body is the same as NotificationTypesExtractor; keep both in step if reading types
        // from all changes.
        return it.all.toList()
    }
}
