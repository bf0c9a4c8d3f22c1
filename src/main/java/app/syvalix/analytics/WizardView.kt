/*
 * Analytics event wizard_view, with feature parameter savings_account_closure.
 */
package app.syvalix.analytics

import analytics.AnalyticsEvent

class WizardView: AnalyticsEvent("wizard_view") {
    init {
        addParameter("feature", "savings_account_closure")
    }
}
