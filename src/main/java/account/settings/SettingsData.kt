/*
 * Serializable pair of a push setting and per-account settings, empty by default.
 */
package account.settings

import java.io.Serializable
import notificationsettings2.PushNotificationSettingData

data class SettingsData(
    val pushSetting: PushNotificationSettingData,
    val accounts: List<AccountSettingData> = emptyList()
) : Serializable
