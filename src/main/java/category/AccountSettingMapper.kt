/*
 * Builds an AccountSetting from one API account setting by copying the id, account id and enabled
 * flag, and converting each category through CategorySettingMapper.
 */
package category

import au.com.valrevan.repository.notification.model.AccountSetting
import com.valrevan.service.api.gcm.model.AccountSettingDto

/**
 * Map [AccountSettingDto] (API client) ot [AccountSetting]
 *
 */
class AccountSettingMapper {

    private val categorySettingMapper = CategorySettingMapper()

    fun toAccountSetting(dto: AccountSettingDto): AccountSetting {
        return AccountSetting(dto.id,
                dto.accountId,
                dto.enabled,
                dto.categories.map { categorySettingMapper.toCategorySetting(it) })
    }
}
