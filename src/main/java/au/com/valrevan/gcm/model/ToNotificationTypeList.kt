package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.NotificationTypeList
import category.NotificationTypeListMapper
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDto

/*
 * Maps the NotificationTypeListDto to a NotificationTypeList.
 *  @param it -- NotificationTypeListDto to convert
 *  @return NotificationTypeList converted from the DTO
 */
internal object ToNotificationTypeList : (NotificationTypeListDto) -> NotificationTypeList {
    override fun invoke(it: NotificationTypeListDto): NotificationTypeList {
        // A new mapper is created for each conversion, so this object keeps no mapper state
        // between calls.
        return NotificationTypeListMapper().toNotificationTypeList(it)
    }
}
