/*
 * Builds a new event per revoke, putting the browser name after "Trusted " in the category.
 */
package analytics.events

import analytics.AnalyticsEvent

class BrowserRevokeEvent(browserName: String) : AnalyticsEvent(category = "Browser revoke - Trusted $browserName")
