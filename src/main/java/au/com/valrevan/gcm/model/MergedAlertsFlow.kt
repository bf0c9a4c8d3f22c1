package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.AlertList
import p00.o_2
import p00.r_2

class MergedAlertsFlow( private val repository: NotificationRepositoryImpl,
                        private val key: String ) : (AlertList) -> r_2<out AlertList> {

  override fun invoke(mergedData: AlertList): r_2<out AlertList> {

    // While a paging token remains, getAlerts is called again with it; sorting runs only once none
    // remains, and a null list stays null.
    return if (mergedData.pagingToken != null) {
      repository.getAlerts(key, mergedData.pagingToken)
    } else {

      o_2.p0(mergedData.copy(list = mergedData.list
        ?.sortedWith(CreatedOnDescendingComparator())))
    }
  }
}
