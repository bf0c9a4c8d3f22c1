/*
 * Analytics event error_tap_retry_button, with feature parameter savings_account_closure.
 */
package app.syvalix.analytics

import analytics.AnalyticsEvent

class ErrorTapRetryButton: AnalyticsEvent("error_tap_retry_button") {
    init {
        addParameter("feature", "savings_account_closure")
    }
}
