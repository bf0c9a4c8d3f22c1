/*
 * Converts an API notification rule into a NotificationRule.
 */
package category

import au.com.valrevan.repository.notification.model.NotificationRule
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationRuleDto

/**
 * Map [NotificationRuleDto] (API client) ot [NotificationRule]
 *
 */
class NotificationRuleMapper {
    fun toNotificationRule(dto: NotificationRuleDto): NotificationRule {
        // name, displayName and value are asserted with !!, so a rule missing any of them throws
        // NullPointerException. description and accountIds may be null.
        return NotificationRule(dto.name!!,
                dto.displayName!!,
                dto.description,
                dto.value!!,
                dto.accountIds)
    }
}
