package au.com.valrevan.repository.notification.model

import app.common.CachedResponse

/**
 * The notification settings of every account.
 */
data class AccountNotificationSettingsList(
    val accountSettings: List<AccountSetting>,
    override var timeReceived: Long = currentTimeMillis()
) : CachedResponse()
