/*
 * Returns the push notification list held by a NotificationList, with no filtering or sorting.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.NotificationList
import au.com.valrevan.repository.notification.model.PushNotification

object PushNotificationsSelector
  : (NotificationList) -> List<PushNotification> {

  override fun invoke(it: NotificationList) = it.pushNotificationList
}
