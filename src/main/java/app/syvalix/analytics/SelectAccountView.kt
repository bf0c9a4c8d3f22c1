/*
 * Analytics event select_account_view, with feature parameter savings_account_closure.
 */
package app.syvalix.analytics

import analytics.AnalyticsEvent

class SelectAccountView: AnalyticsEvent("select_account_view") {
    init {
        addParameter("feature", "savings_account_closure")
    }
}
