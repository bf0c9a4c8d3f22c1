package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.PushNotification
import p00.o_2
import p00.z_2

/*
 * Function to filter the notifications based on selected parameter
 *  @param limit -- maximum number of notifications to keep
 *  @param filter -- Function to filter the notifications
 *  @return the notifications that match the provided filter, at most limit of them
 */
internal class LimitedFilteredNotifications(
    private val limit: Long,
    private val filter: (PushNotification) -> Boolean
) : (List<PushNotification>) -> z_2<out List<PushNotification>> {
    override fun invoke(notifications: List<PushNotification>): z_2<out List<PushNotification>> {
        // A new NotificationFilterPredicate is built from the same filter on every call, so
        // nothing carries over between invocations.
        val predicate = NotificationFilterPredicate(filter)
        return o_2.j0(notifications)
            .U { predicate(it) }
            .b1(limit)
            .n1()
    }
}
