/*
 * Analytics event ineligible_2_direct_debit, with feature parameter savings_account_closure.
 */
package app.syvalix.analytics

import analytics.AnalyticsEvent

class IneligibleTwoDirectDebit: AnalyticsEvent("ineligible_2_direct_debit") {
    init {
        addParameter("feature", "savings_account_closure")
    }
}
