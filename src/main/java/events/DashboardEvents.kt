/*
 * Each class is one dashboard analytics event, with its name fixed in the constructor. The classes
 * that take arguments add them as parameters in init, so every instance carries them from
 * creation.
 */
package events

import analytics.AnalyticsEvent
import java.math.BigDecimal

/**
 * Analytics events of the dashboard and insights screens.
 */
object DashboardEvents {

    /**
     * The sum is added unchanged as a BigDecimal. For example, category "Food" with sum 12.50 adds
     * the two parameters category=Food and sum=12.50.
     */
    class CategorySelected(category: String, sum: BigDecimal) : AnalyticsEvent("Dashboard category selected") {
        init {
            addParameter("category", category)
            addParameter("sum", sum)
        }
    }

    /**
     * Shown, hidden and clicked are separate classes, and each one carries only its event name.
     */
    class NetPositionShown : AnalyticsEvent("Dashboard net position shown")

    class NetPositionHidden : AnalyticsEvent("Dashboard net position hidden")

    class NetPositionClicked : AnalyticsEvent("Dashboard net position clicked")

    class BudgetSummaryShown : AnalyticsEvent("Dashboard budget summary shown")

    class BudgetSummaryHidden : AnalyticsEvent("Dashboard budget summary hidden")

    /**
     * Adds three parameters. The budget amount is keyed budget_amount, while label and sum keep
     * their single-word keys.
     */
    class BudgetSummaryClicked(label: String, sum: BigDecimal, budgetAmount: BigDecimal) : AnalyticsEvent("Dashboard budget summary clicked") {
        init {
            addParameter("label", label)
            addParameter("sum", sum)
            addParameter("budget_amount", budgetAmount)
        }
    }

    class HelpClicked : AnalyticsEvent("Dashboard help clicked")

    class SearchClicked : AnalyticsEvent("Dashboard search clicked")

    class ActionClicked : AnalyticsEvent("Dashboard action clicked")

    class Closed : AnalyticsEvent("Dashboard closed")

    class CloseClicked : AnalyticsEvent("Dashboard close clicked")

    class DismissClicked : AnalyticsEvent("Dashboard dismiss clicked")
}
