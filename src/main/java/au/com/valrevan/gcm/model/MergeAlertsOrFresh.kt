/*
 * With a paging token, merges the incoming alerts with the fresh data through the repository.
 * Without one, it returns only the fresh data.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.AlertList

class MergeAlertsOrFresh(
  private val pagingToken: String?,
  private val repository: NotificationRepositoryImpl,
  private val freshData: AlertList
) : (AlertList) -> AlertList {

  override fun invoke(it: AlertList): AlertList {
    return if( pagingToken != null ) repository.mergeAlertList(it, freshData) else freshData
  }
}
