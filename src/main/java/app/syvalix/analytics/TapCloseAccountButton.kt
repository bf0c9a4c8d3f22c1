/*
 * Analytics event tap_close_account_button, with feature parameter savings_account_closure.
 */
package app.syvalix.analytics

import analytics.AnalyticsEvent

class TapCloseAccountButton: AnalyticsEvent("tap_close_account_button") {
    init {
        addParameter("feature", "savings_account_closure")
    }
}
