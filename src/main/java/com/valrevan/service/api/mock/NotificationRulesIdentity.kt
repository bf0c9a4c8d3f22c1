/*
 * Returns the notification rules wrapper unchanged, serving where a transform of this type is
 * expected but no change is wanted.
 */
package com.valrevan.service.api.mock

import com.valrevan.service.api.gcm.model.NotificationRulesDtoWrapper

internal object NotificationRulesIdentity : (NotificationRulesDtoWrapper) -> NotificationRulesDtoWrapper {
    override fun invoke(notificationRulesDtoWrapper: NotificationRulesDtoWrapper): NotificationRulesDtoWrapper {
        return notificationRulesDtoWrapper
    }

}
