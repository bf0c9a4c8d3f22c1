/*
 * Converts a notification type list DTO into a NotificationTypeList. A new
 * NotificationTypeListMapper is built on each call, and the object itself holds no state.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.NotificationTypeList
import category.NotificationTypeListMapper
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDto

object TypeListMapper
  : (NotificationTypeListDto) -> NotificationTypeList {

  override fun invoke(it: NotificationTypeListDto)
      = NotificationTypeListMapper().toNotificationTypeList(it)
}
