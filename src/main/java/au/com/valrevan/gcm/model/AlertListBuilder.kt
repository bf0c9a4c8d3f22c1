/*
 * Rebuilds an AlertList from a new list of alerts, keeping the paging token of the AlertList given
 * at construction.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.Alert
import au.com.valrevan.repository.notification.model.AlertList
import app.util.toArrayList

class AlertListBuilder(
  private val alertList: AlertList
) : (List<Alert>) -> AlertList {

  override fun invoke(list: List<Alert>) =
    AlertList(list = list.toArrayList(), pagingToken = alertList.pagingToken)
}
