/*
 * Analytics event "notification_centre_url" that carries the given type as its "type" parameter.
 */
package notifications2

import analytics.AnalyticsEvent

class NotificationCentreUrl(type: String) : AnalyticsEvent("notification_centre_url") {
    init {
       addParameter("type", type)
    }
}
