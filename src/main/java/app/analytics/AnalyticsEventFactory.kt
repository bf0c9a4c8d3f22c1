/*
 * Builds analytics events whose names get an iwb_ prefix, and adds a type parameter only when type
 * is non-null.
 */
package app.analytics

import analytics.AnalyticsEvent

object AnalyticsEventFactory
{
    fun createEvent(
        event: String,
        type: String?
    ) = AnalyticsEvent("iwb_$event").apply {
        type?.let {
            addParameter("type", it)
        }
    }

}
