/*
 * Converts one API category setting into a CategorySetting, mapping each of its rules through
 * CategoryRuleMapper.
 */
package category

import au.com.valrevan.repository.notification.model.CategorySetting
import com.valrevan.service.api.gcm.model.CategorySettingDto

/**
 * Map [CategorySettingDto] (API client) ot [CategorySetting]
 *
 */
class CategorySettingMapper {

    private val ruleMapper : CategoryRuleMapper = CategoryRuleMapper()

    fun toCategorySetting(settingDto: CategorySettingDto) : CategorySetting {
        val ruleDtoList = settingDto.rules
        // This yields null when rules is null, and the constructor call below replaces that with
        // an empty list.
        val ruleList = ruleDtoList?.map { dto ->
            ruleMapper.toCategoryRule(dto)
        }

        return CategorySetting(
                settingDto.category,
                settingDto.channel,
                settingDto.enabled,
                ruleList ?: emptyList()
        )
    }
}
