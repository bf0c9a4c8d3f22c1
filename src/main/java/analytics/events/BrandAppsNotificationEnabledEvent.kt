/*
 * Declares one shared AnalyticsEvent whose fixed category records brand-app notifications being
 * enabled.
 */
package analytics.events

import analytics.AnalyticsEvent

object BrandAppsNotificationEnabledEvent :
    AnalyticsEvent(category = "Exampleco apps notification enabled - Enabled")
