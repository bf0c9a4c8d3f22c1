/*
 * Analytics event whose "account_type" parameter is "joint" when isJoint is true and "single"
 * otherwise.
 */
package notifications2

import analytics.AnalyticsEvent

class OffsetNotificationSuccessPega(isJoint: Boolean) : AnalyticsEvent("offset_notification_success_pega") {
    init {
        addParameter("account_type", if (isJoint) "joint" else "single")
    }
}
