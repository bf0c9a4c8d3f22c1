package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.PushNotification

/**
 * Keeps a notification when the given filter accepts it.
 */
internal class NotificationFilterPredicate(
    private val filter: (PushNotification) -> Boolean
) : (PushNotification) -> Boolean {
    override fun invoke(notification: PushNotification): Boolean = filter(notification)
}
