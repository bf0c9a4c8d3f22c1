/*
 * Converts an API notification list into a NotificationList by mapping every notification with
 * PushNotificationMapper and keeping the paging token.
 */
package category

import au.com.valrevan.repository.notification.model.NotificationList
import com.valrevan.service.api.gcm.model.NotificationListDto
import teldalia.MessageWalletException

/**
 * Convert [NotificationListDto] (API client) to [NotificationList] business model.
 *
 */
object NotificationListMapper {
    /**
     * The first notification missing a required field throws, which aborts the whole list, so no
     * partial result comes back.
     */
    @Throws(MessageWalletException::class)
    fun toNotificationList(dto: NotificationListDto): NotificationList {
        val pushNotificationMapper = PushNotificationMapper()
        val alerts = dto.notifications
                .map { notificationDto -> pushNotificationMapper.toPushNotification(notificationDto) }
        return NotificationList(alerts, dto.pagingToken)
    }
}
