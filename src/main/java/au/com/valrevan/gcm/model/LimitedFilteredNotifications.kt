package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.PushNotification
import io.reactivex.Observable
import io.reactivex.SingleSource

/*
 * Function to filter the notifications based on selected parameter
 *  @param limit -- maximum number of notifications to keep
 *  @param filter -- Function to filter the notifications
 *  @return the notifications that match the provided filter, at most limit of them
 */
internal class LimitedFilteredNotifications(
    private val limit: Long,
    private val filter: (PushNotification) -> Boolean
) : (List<PushNotification>) -> SingleSource<out List<PushNotification>> {
    override fun invoke(notifications: List<PushNotification>): SingleSource<out List<PushNotification>> {
        // A new NotificationFilterPredicate is built from the same filter on every call, so
        // nothing carries over between invocations.
        val predicate = NotificationFilterPredicate(filter)
        return Observable.fromIterable(notifications)
            .filter { predicate(it) }
            .take(limit)
            .toList()
    }
}
