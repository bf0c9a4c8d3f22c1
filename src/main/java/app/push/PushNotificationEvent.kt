/*
 * An analytics event named "push notification" that carries the subclass's interaction value as a
 * parameter.
 */
package app.push

import analytics.AnalyticsEvent

open class PushNotificationEvent(interaction: String) :
    AnalyticsEvent("push notification") {
    init {
        addParameter("interaction", interaction)
    }
}
