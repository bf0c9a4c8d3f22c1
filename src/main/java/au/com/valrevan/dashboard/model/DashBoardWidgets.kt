/*
 * Lists dashboard widgets by tile route, each with a display order, and resolves a route string
 * back to its entry regardless of case. An unmatched string falls back to WIDGET_UNKNOWN. The
 * companion builds its lookup map and name list once, from every entry in declaration order.
 */
package au.com.valrevan.dashboard.model

import app.featureflags.DashboardTile
import java.util.Locale

@Suppress("unused")
enum class DashBoardWidgets(val widgetName: String, val widgetOrder: Int = Int.MAX_VALUE) {

    WIDGET_ANNOUNCEMENT(DashboardTile.ANNOUNCEMENTS.route, 0),
    WIDGET_VERIFY_AML(DashboardTile.VERIFY_AML.route, 1),
    WIDGET_ANDROID_PAY(DashboardTile.ANDROID_PAY.route, 2),
    WIDGET_DUAL_AUTH(DashboardTile.DUAL_AUTH_PAYMENT.route, 3),
    WIDGET_HOME_LOAN_REPAYMENT(DashboardTile.HOME_LOAN_REPAYMENT.route, 4),
    WIDGET_CREDIT_CARD_REMINDER(DashboardTile.CREDIT_CARD_REMINDER.route, 5),
    WIDGET_CAR_LOAN_REMINDER(DashboardTile.CAR_LOAN_REPAYMENT.route, 6),
    WIDGET_LOYALTY_TIER_SUMMARY(DashboardTile.LOYALTY_TIER_TILE.route, 7),
    WIDGET_PENDING_ACCOUNTS(DashboardTile.PENDING_ACCOUNT_LIST.route, 8),
    WIDGET_ACCOUNTS(DashboardTile.ACCOUNT_LIST.route, 9),
    WIDGET_OPEN_SAVINGS(DashboardTile.OPEN_ACCOUNT_SAVINGS.route, 10),
    WIDGET_BUDGET(DashboardTile.BUDGET.route),
    WIDGET_NET_WEALTH(DashboardTile.NET_WEALTH.route),
    WIDGET_SUGGESTED_BUDGETS(DashboardTile.SUGGESTED_BUDGETS.route),
    WIDGET_CATEGORY_TREND(DashboardTile.CATEGORY_TREND.route),
    WIDGET_RESUME_PAYMENT(DashboardTile.RESUME_PAYMENT.route),
    /**
     * "unknown" is also a key in the lookup map, so fromString("Unknown") returns this entry
     * directly.
     */
    WIDGET_UNKNOWN("unknown");



    companion object {
        private val allWidgetNames: List<String>

        /**
         * Keys are lowercased with the default locale, and if two names lowercase alike,
         * associateBy keeps the later entry.
         */
        private val widgetsMap = enumValues<DashBoardWidgets>().associateBy { it.widgetName.lowercase(Locale.getDefault()) }

        init {
            // Every entry is included, so the list also holds "unknown" and any route shared by
            // two entries appears twice.
            allWidgetNames = enumValues<DashBoardWidgets>().map(DashBoardWidgets::widgetName)
        }

        fun getAllWidgetNames(): List<String> = allWidgetNames

        fun fromString(nameOfWidget: String): DashBoardWidgets {
            // The input is lowercased the same way as the keys, so any casing of a route matches,
            // and a miss returns WIDGET_UNKNOWN instead of null.
            return widgetsMap[nameOfWidget.lowercase(Locale.getDefault())] ?: WIDGET_UNKNOWN
        }
    }
}
