/*
 * Lists the wealth account actions, each pairing an integer code with the event name sent to
 * analytics.
 */
package au.com.valrevan.banking.wealth.view.item.sheet.model

enum class MoreWealthOption(val value: Int, val analyticsEvent: String) {
    VIEW_CASH_TRANSACTIONS(1, "view_cash_transactions"),
    VIEW_INVESTMENT_TRANSACTIONS(2,"view_investment_transactions"),
    VIEW_STATEMENTS(3,"view_account_statements"),
    VIEW_ACCOUNT_DETAILS(4,"view_account_details"),
    VIEW_CORPORATE_ACTIONS(5, "view_corporate_actions"),
    VIEW_ADVISOR_DETAILS(6, "view_advisor_details"),
    CLOSE_ACCOUNT(7, "close_account_v2");

    companion object {

        /**
         * Searches every entry in turn for a matching code; a code outside 1–7, such as
         * fromInt(8), returns null.
         */
        fun fromInt(value: Int) = MoreWealthOption.values().find {
            it.value == value
        }
    }
}
