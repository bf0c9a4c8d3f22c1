package events

import analytics.AnalyticsEvent

/**
 * Analytics events of the account statements screen.
 */
object StatementEvents {

    class MonthsSelected(monthsBack: Int) : AnalyticsEvent("Statements months selected") {
        init {
            addParameter("monthsBack", monthsBack)
        }
    }
}
