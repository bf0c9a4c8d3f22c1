/*
 * Converts an API notification type list into a NotificationTypeList. The base class transform
 * supplies the list object, then each API type is converted by NotificationTypeMapper and appended
 * to it.
 */
package category

import app.accounts.BaseDtoTransformer
import au.com.valrevan.repository.notification.model.NotificationType
import au.com.valrevan.repository.notification.model.NotificationTypeList
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDto
import java.util.ArrayList

/**
 * Map [NotificationTypeListDto] (API client) to [NotificationTypeList]
 *
 */
class NotificationTypeListMapper : BaseDtoTransformer<NotificationTypeList, NotificationTypeListDto>() {
    private val typeMapper: NotificationTypeMapper = NotificationTypeMapper()

    fun toNotificationTypeList(dto: NotificationTypeListDto): NotificationTypeList {
        // This must run first, because the converted types are added onto its result after
        // anything it already holds.
        val notificationTypeList = super.transform(dto)
        val notificationTypes = ArrayList<NotificationType>()
        // A null notificationTypes list adds nothing, and the result is still returned.
        dto.notificationTypes?.run {
            forEach { dto ->
                notificationTypes.add(typeMapper.toNotificationType(dto))
            }
        }
        notificationTypeList.addAll(notificationTypes)
        return notificationTypeList
    }
}
