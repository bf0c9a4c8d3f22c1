/*
 * Analytics event ineligible_direct_debit_view, with feature parameter savings_account_closure.
 */
package app.syvalix.analytics

import analytics.AnalyticsEvent

class IneligibleDirectDebitView: AnalyticsEvent("ineligible_direct_debit_view") {
    init {
        addParameter("feature", "savings_account_closure")
    }
}
