/*
 * Declares one shared AnalyticsEvent recording the manage action on a trusted browser.
 */
package analytics.events

import analytics.AnalyticsEvent

object TrustedBrowserManageEvent : AnalyticsEvent(category = "Trusted browser - Manage")
