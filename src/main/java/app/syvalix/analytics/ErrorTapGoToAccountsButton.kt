/*
 * Analytics event error_tap_go_to_accounts_button, with feature parameter savings_account_closure.
 */
package app.syvalix.analytics

import analytics.AnalyticsEvent

class ErrorTapGoToAccountsButton: AnalyticsEvent("error_tap_go_to_accounts_button") {
    init {
        addParameter("feature", "savings_account_closure")
    }
}
