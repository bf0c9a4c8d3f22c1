/*
 * Ignores the notification list it receives and always returns the push notification given to its
 * constructor.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.NotificationList
import au.com.valrevan.repository.notification.model.PushNotification

class AddNotificationResult(private val pushNotification: PushNotification)
  : (NotificationList) -> PushNotification {

  override fun invoke(it: NotificationList) = pushNotification
}
