/*
 * Wraps the seen-notification list in the MicroDto envelope, defaulting to an empty list and
 * keeping the base validity check.
 */
package com.valrevan.service.api.preference.model

class WhatsNewNotificationSeenDto(
    notificationSeen: FeatureTourNotificationSeenDto = FeatureTourNotificationSeenDto()
) : MicroDto<FeatureTourNotificationSeenDto>() {
    init {
        value = notificationSeen
    }
}
