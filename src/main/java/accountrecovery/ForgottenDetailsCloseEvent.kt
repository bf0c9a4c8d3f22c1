/*
 * Analytics event with the fixed label "Forgotten details - close" and no state of its own.
 */
package accountrecovery

import analytics.AnalyticsEvent

class ForgottenDetailsCloseEvent : AnalyticsEvent("Forgotten details - close")
