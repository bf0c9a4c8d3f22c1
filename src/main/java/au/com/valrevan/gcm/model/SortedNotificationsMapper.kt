/*
 * Sorts push notifications with an optional comparator. When the comparator is null, it returns
 * the input list itself.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.PushNotification
import java.util.Collections

class SortedNotificationsMapper(
  private val comparator: Comparator<PushNotification>?
) : (List<PushNotification>) -> List<PushNotification> {

  override fun invoke(it: List<PushNotification>): List<PushNotification> =

    if (comparator == null) it else {
      // Sorting a copy leaves the caller's list in its original order.
      val list = ArrayList<PushNotification>()
      list.addAll(it)
      Collections.sort(list, comparator)
      list.toList()
    }
}
