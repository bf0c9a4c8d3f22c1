/*
 * Declares one shared AnalyticsEvent whose fixed category records revoking all trusted browsers.
 */
package analytics.events

import analytics.AnalyticsEvent

object BrowserRevokeAllEvent :
    AnalyticsEvent(category = "Browser revoke all - Trusted browsers")
