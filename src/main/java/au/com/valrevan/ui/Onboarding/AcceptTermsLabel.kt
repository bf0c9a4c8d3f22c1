/*
 * Holds the label "Accept T&Cs" and an analytics screen-view class that reports it.
 */
package au.com.valrevan.ui.Onboarding

import analytics.AnalyticsScreenView

object AcceptTermsLabel {
    val label = "Accept T&Cs"

    class AcceptTermsAction() : AnalyticsScreenView(label)
}
