/*
 * Analytics event wizard_tap_change_account_button, with feature parameter
 * savings_account_closure.
 */
package app.syvalix.analytics

import analytics.AnalyticsEvent

class WizardTapChangeAccountButton: AnalyticsEvent("wizard_tap_change_account_button") {
    init {
        addParameter("feature", "savings_account_closure")
    }
}
