/*
 * Maps notification rules DTOs to account notification settings. When filtering is on, it keeps
 * only the settings that filterEligible accepts for the given accounts and categories.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.notification.model.AccountNotificationSettingsList
import au.com.valrevan.repository.notification.model.CategoryList
import category.AccountNotificationSettingsMapper
import com.valrevan.service.api.gcm.model.NotificationRulesDtoWrapper

class NotificationSettingsFilter(
  private val shouldFilter: Boolean,
  private val accounts: java.util.ArrayList<Account>,
  private val categoriesWrapper: CategoryList
) : (NotificationRulesDtoWrapper) -> AccountNotificationSettingsList {

  override fun invoke(it: NotificationRulesDtoWrapper)
    : AccountNotificationSettingsList {

    var notifications =
      AccountNotificationSettingsMapper().toAccountNotificationSettings(it)

    // When shouldFilter is false, the mapped settings are returned as they are, and the accounts
    // and categories are not used.
    if( shouldFilter ) {
      // copy keeps all other fields of the mapped result and replaces only accountSettings.
      notifications = notifications.copy(
        accountSettings = notifications.accountSettings.filterEligible(accounts, categoriesWrapper.categories)
      )
    }

    return notifications
  }
}
