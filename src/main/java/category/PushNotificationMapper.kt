/*
 * Validates an API notification and converts it into a PushNotification, throwing
 * MessageWalletException when a required value is absent. Only the first metadata entry is read,
 * and every result starts unread.
 */
package category

import au.com.valrevan.repository.notification.model.PushNotification
import com.valrevan.service.api.gcm.model.NotificationDto
import teldalia.MessageWalletException

/**
 * Maps a [NotificationDto] to [PushNotification]
 *
 */
class PushNotificationMapper {

    @Throws(MessageWalletException::class)
    fun toPushNotification(notificationDto: NotificationDto): PushNotification {
        // notificationId, message and created are checked in that order, so the exception names
        // the first missing one.
        val messageId = notificationDto.notificationId ?: throw MessageWalletException(
                "notificationId can not be null")
        val messageText = notificationDto.message ?: throw MessageWalletException(
                "message can not be null")
        val createdDate = notificationDto.created ?: throw MessageWalletException(
                "created can not be null")
        // This check guards the index access below against an out-of-bounds error.
        if (notificationDto.metaData.isEmpty()) {
            throw MessageWalletException("Notification metadata list is empty")
        }
        val metadata = notificationDto.metaData[0]
        return PushNotification(messageId,
                notificationDto.category,
                notificationDto.channel,
                message = messageText,
                created = createdDate,
                medium = notificationDto.medium,
                accountNumber = metadata.accountNumber ?: metadata.parentAccountNumber,
                hrefId = metadata.hrefId,
                notificationType = metadata.category,
                url = metadata.url,
                isRead = false)
    }
}
