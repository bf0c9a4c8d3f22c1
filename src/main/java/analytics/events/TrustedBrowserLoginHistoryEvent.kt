/*
 * Declares one shared AnalyticsEvent recording a login-history view from a trusted browser.
 */
package analytics.events

import analytics.AnalyticsEvent

object TrustedBrowserLoginHistoryEvent :
    AnalyticsEvent(category = "Trusted browser - View login history")
