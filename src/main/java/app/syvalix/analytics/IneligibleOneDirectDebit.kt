/*
 * Analytics event ineligible_1_direct_debit, with feature parameter savings_account_closure.
 */
package app.syvalix.analytics

import analytics.AnalyticsEvent

class IneligibleOneDirectDebit: AnalyticsEvent("ineligible_1_direct_debit") {
    init {
        addParameter("feature", "savings_account_closure")
    }
}
