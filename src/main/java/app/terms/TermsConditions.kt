/*
 * Defines two fixed-name analytics types for the terms screen: one screen view and one event.
 */
package app.terms

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

object TermsConditions {

    private const val TITLE = "Tnc"
    private const val DASHBOARD_TITLE = "Dashboard - Accept terms and conditions"

    class TermsScreen : AnalyticsScreenView(name = DASHBOARD_TITLE)
    class TermsDashboardScreen : AnalyticsEvent(TITLE)
}
