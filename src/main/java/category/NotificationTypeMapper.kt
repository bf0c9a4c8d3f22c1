/*
 * Converts an API notification type into a NotificationType, converting its rules through
 * NotificationRuleMapper and copying the remaining fields as they are.
 */
package category

import au.com.valrevan.repository.notification.model.NotificationRule
import au.com.valrevan.repository.notification.model.NotificationType
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeDto

/**
 * Maps [NotificationTypeDto] to [NotificationType]
 *
 */
class NotificationTypeMapper {
    private val ruleMapper : NotificationRuleMapper = NotificationRuleMapper()

    fun toNotificationType(dto: NotificationTypeDto): NotificationType {
        // Stays null when the API sends no rules, so NotificationType gets null rather than an
        // empty list.
        var notificationRules:List<NotificationRule>? = null
        dto.rules?.run {
            notificationRules = this.map { ruleDto -> ruleMapper.toNotificationRule(ruleDto) }
        }
        return NotificationType(dto.category,
                dto.displayName!!,
                dto.description,
                dto.channel,
                dto.enabled,
                dto.canDisable,
                notificationRules,
                dto.eligibleProducts,
                dto.categoryRank)
    }
}
