package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.NotificationList
import au.com.valrevan.repository.notification.model.PushNotification

/*
 * Marks the given notifications of the list as read
 *  @param notificationListToMarkAsRead -- List<PushNotification> which you need to set as read
 *  @return NotificationList in which the matching notifications have isRead as true
 */
internal class MarkAsRead(
    private val notificationListToMarkAsRead: List<PushNotification>
) : (NotificationList) -> NotificationList {

    override fun invoke(it: NotificationList): NotificationList {
        // Notifications match by notificationId alone. The list keeps its order and length, and
        // notifications with no match are left as they were.
        val notificationsWithMarkAsRead = it.pushNotificationList.map { notificationListItem ->
            val markAsRead = notificationListToMarkAsRead.firstOrNull { itemToMarkAsRead ->
                itemToMarkAsRead.notificationId == notificationListItem.notificationId
            } != null

            if (markAsRead)
                // Read state only goes one way here: isRead is never set back to false.
                notificationListItem.copy(isRead = true)
            else
                notificationListItem
        }
        return it.copy(pushNotificationList = notificationsWithMarkAsRead)
    }
}
