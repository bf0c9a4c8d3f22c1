package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.NotificationList
import io.reactivex.Observable
import io.reactivex.ObservableSource

/*
 * Function to acquire next pages of a list based on a paging token.
 * @param mergedData -- NotificationList merged so far
 * @return the next page when there is a paging token, else the given data
 */
internal class FetchNextPage(
    private val repository: NotificationRepositoryImpl,
    private val key: String
) : (NotificationList) -> ObservableSource<out NotificationList> {
    override fun invoke(mergedData: NotificationList): ObservableSource<out NotificationList> {
        // A null pagingToken means there is no next page, so the data is wrapped unchanged and no
        // repository request is made.
        return if (mergedData.pagingToken != null) {
            repository.getNotificationsHistory(key, mergedData.pagingToken)
        } else {
            Observable.just(mergedData)
        }
    }
}
