/*
 * Wraps a push notification predicate and forwards each call to it unchanged.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.PushNotification

class FilteredNotificationPredicate(
  private val filter: (PushNotification) -> Boolean
) : (PushNotification) -> Boolean {

  override fun invoke(it: PushNotification) = filter(it)
}
