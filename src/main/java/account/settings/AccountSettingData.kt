/*
 * Bundles one account's notification setting data with its list of category settings, and is
 * Serializable so the pair can be passed as one value.
 */
package account.settings

import java.io.Serializable
import notificationsettings2.AccountNotificationSettingData
import notificationsettings2.CategoryNotificationSettingData

data class AccountSettingData(
        val accountData: AccountNotificationSettingData,
        val categories: List<CategoryNotificationSettingData>
) : Serializable
