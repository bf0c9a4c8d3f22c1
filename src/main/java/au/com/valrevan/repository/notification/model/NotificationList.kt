package au.com.valrevan.repository.notification.model

import app.common.CachedResponse

/**
 * Defaults give an empty list with no pagingToken and timeReceived from currentTimeMillis().
 */
data class NotificationList(
    val pushNotificationList: List<PushNotification> = listOf(),
    val pagingToken: String? = null,
    override var timeReceived: Long = currentTimeMillis()
) : CachedResponse()
