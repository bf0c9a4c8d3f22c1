/*
 * Holds fixed analytics screen titles for three wealth screens, each wrapped by a nested
 * AnalyticsScreenView subclass.
 */
package app.wealth.menu

import analytics.AnalyticsScreenView

object WealthScreenTitles {

    @JvmStatic
    val corporateActionsTitle: String = "Wealth - Corporate actions"

    @JvmStatic
    val statementsTitle: String = "Wealth - Statements"

    @JvmStatic
    val accountDetailsTitle: String = "Wealth - Account details"

    /**
     * Each entry class only passes its title to AnalyticsScreenView.
     */
    class CorporateActionsEntry : AnalyticsScreenView(corporateActionsTitle)

    class StatementsEntry : AnalyticsScreenView(statementsTitle)

    class AccountDetailsEntry : AnalyticsScreenView(accountDetailsTitle)
}
