package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.NotificationList
import au.com.valrevan.repository.notification.model.PushNotification
import app.util.takeFirst

class AddNotificationMerge(private val pushNotification: PushNotification)
  : (NotificationList) -> NotificationList {

  /*
  * Puts [pushNotification] in front of [it] unless a notification with the same id is already there,
  * keeping at most 265 entries. Doesnt persist.
  * */
  override fun invoke(it: NotificationList): NotificationList {
    // Duplicates are matched by notificationId alone; if one exists, the input list is returned
    // unchanged and the new notification is dropped.
    val existing = it.pushNotificationList.find { it.notificationId == pushNotification.notificationId }

    var result: NotificationList

    if (existing == null) {
      ArrayList<PushNotification>().apply {
        add(pushNotification)
        addAll(it.pushNotificationList)
        // The new notification is added first, so it sits ahead of all existing entries.
        result = it.copy(pushNotificationList = takeFirst(265))
      }
    } else {
      result = it
    }

    return result
  }

}
