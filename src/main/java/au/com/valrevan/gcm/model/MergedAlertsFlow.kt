package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.AlertList
import io.reactivex.Observable
import io.reactivex.ObservableSource

class MergedAlertsFlow( private val repository: NotificationRepositoryImpl,
                        private val key: String ) : (AlertList) -> ObservableSource<out AlertList> {

  override fun invoke(mergedData: AlertList): ObservableSource<out AlertList> {

    // While a paging token remains, getAlerts is called again with it (it returns the stored
    // pages with the new one appended) and its result is followed the same way; sorting runs only
    // once none remains, and a null list stays null.
    return if (mergedData.pagingToken != null) {
      repository.getAlerts(key, mergedData.pagingToken)
        .flatMap(this)
    } else {

      Observable.just(mergedData.copy(list = mergedData.list
        ?.sortedWith(CreatedOnDescendingComparator())))
    }
  }
}
