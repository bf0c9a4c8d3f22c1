/*
 * Analytics event for offset notification success, where true maps to "primary" and false to
 * "secondary".
 */
package notifications2

import analytics.AnalyticsEvent

class OffsetNotificationSuccess(isPrimary: Boolean) : AnalyticsEvent("offset_notification_success") {
    init {
        addParameter("applicant", if (isPrimary) "primary" else "secondary")
    }
}
