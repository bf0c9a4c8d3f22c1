/*
 * Converts the API notification rules wrapper into the account notification settings model. Each
 * element goes through AccountSettingMapper, and the results are wrapped in an
 * AccountNotificationSettingsList.
 */
package category

import au.com.valrevan.repository.notification.model.AccountNotificationSettingsList
import au.com.valrevan.repository.notification.model.AccountSetting
import com.valrevan.service.api.gcm.model.NotificationRulesDtoWrapper

/**
 * Map [NotificationRulesDtoWrapper] (API client) to [AccountNotificationSettingsList]
 *
 */
class AccountNotificationSettingsMapper {
    private val settingMapper = AccountSettingMapper()

    fun toAccountNotificationSettings(dtoList: NotificationRulesDtoWrapper)
            : AccountNotificationSettingsList {
        val settings = ArrayList<AccountSetting>()
        // A null data list is skipped, so the result holds an empty list, not null.
        dtoList.data?.forEach { dto ->
            settings.add(settingMapper.toAccountSetting(dto))
        }
        return AccountNotificationSettingsList(settings)
    }
}
