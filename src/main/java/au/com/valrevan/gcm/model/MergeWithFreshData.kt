package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.NotificationList

/*
 * Function to merge the notifications which come from paging end points
 *  @param freshData -- NotificationList which is the latest from API
 *  @param pagingToken -- paging token of the request; without it the fresh data is used as is
 *  @return NotificationList which shows the merged data
 */
internal class MergeWithFreshData(
    private val pagingToken: String?,
    private val repository: NotificationRepositoryImpl,
    private val freshData: NotificationList
) : (NotificationList) -> NotificationList {

    override fun invoke(it: NotificationList): NotificationList {
        // Without a paging token the incoming list is ignored and freshData is returned; only with
        // a token are the two merged.
        return if (pagingToken != null) {
            repository.mergeNotificationList(it, freshData)
        } else {
            freshData
        }
    }
}
