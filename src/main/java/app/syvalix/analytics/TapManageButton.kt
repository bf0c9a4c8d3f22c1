/*
 * Analytics event tap_manage_button, with feature parameter savings_account_closure.
 */
package app.syvalix.analytics

import analytics.AnalyticsEvent

class TapManageButton: AnalyticsEvent("tap_manage_button") {
    init {
        addParameter("feature", "savings_account_closure")
    }
}
