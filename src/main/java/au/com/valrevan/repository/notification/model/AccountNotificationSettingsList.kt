package au.com.valrevan.repository.notification.model

/**
 * The notification settings of every account.
 */
data class AccountNotificationSettingsList(
    val accountSettings: List<AccountSetting>
)
