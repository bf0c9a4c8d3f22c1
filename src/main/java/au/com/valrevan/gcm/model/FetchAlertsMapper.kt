/*
 * Converts an alerts wrapper DTO into an AlertList by handing it to AlertListMapper.toAlertList.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.AlertList
import category.AlertListMapper
import com.valrevan.service.api.gcm.model.AlertsWrapperDto

object FetchAlertsMapper
  : (AlertsWrapperDto) -> AlertList {

  override fun invoke(it: AlertsWrapperDto) = AlertListMapper.toAlertList(it)
}
