/*
 * Declares one shared AnalyticsEvent whose fixed category records brand-app notifications being
 * disabled.
 */
package analytics.events

import analytics.AnalyticsEvent

object BrandAppsNotificationDisabledEvent :
    AnalyticsEvent(category = "Exampleco apps notification disabled - Disabled")
