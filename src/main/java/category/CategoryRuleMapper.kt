/*
 * Maps a service-layer CategoryRuleDto onto the repository CategoryRule, with name becoming id.
 */
package category

import au.com.valrevan.repository.notification.model.CategoryRule
import com.valrevan.service.api.gcm.model.CategoryRuleDto

class CategoryRuleMapper {
    fun toCategoryRule(dto: CategoryRuleDto): CategoryRule  {
        // Both fields use !!, so a null name or value throws NullPointerException instead of
        // taking a default.
        return CategoryRule(
            id = dto.name!!,
            value = dto.value!!
        )
    }
}
