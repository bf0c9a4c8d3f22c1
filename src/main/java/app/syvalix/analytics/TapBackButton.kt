/*
 * Analytics event tap_back_button, with feature parameter savings_account_closure.
 */
package app.syvalix.analytics

import analytics.AnalyticsEvent

class TapBackButton: AnalyticsEvent("tap_back_button") {
    init {
        addParameter("feature", "savings_account_closure")
    }
}
