/*
 * Narrows a notification type list to the accounts fixed at construction. The work is done by the
 * repository's filterNotificationsByAccounts, and each list passed in is checked against those
 * same accounts.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.notification.model.NotificationTypeList

class TypeListAccountFilter(
  private val repository: NotificationRepositoryImpl,
  private val accounts: java.util.ArrayList<Account>
) : (NotificationTypeList) -> NotificationTypeList {

  override fun invoke(notificationTypeList: NotificationTypeList): NotificationTypeList {
    return repository.filterNotificationsByAccounts(accounts, notificationTypeList)
  }
}
