/*
 * Collects the address book analytics names and builds the events that report them. Every event
 * title is APP_TITLE plus a suffix. The events that take values add them under the key constants
 * in their constructors, and the rest carry only a title.
 */
package app.ui.labels

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

object AddressBookLabels {

    @JvmStatic val APP_TITLE = "AddressBook"
    /**
     * For example, this yields "AddressBook - Data"; changing APP_TITLE changes every title below.
     */
    @JvmStatic val DATA_TITLE = "$APP_TITLE - Data"
    @JvmStatic val ITEM_SELECTED_TITLE = "$APP_TITLE - Item selected"
    @JvmStatic val PAY_NEW_TITLE = "$APP_TITLE - Pay new"
    @JvmStatic val SWIPE_EDIT_TITLE = "$APP_TITLE - Swipe - Edit payee"
    @JvmStatic val SWIPE_DELETE_TITLE = "$APP_TITLE - Swipe - Delete payee"
    @JvmStatic val SEARCH_CLEAR_TITLE = "$APP_TITLE - Search - Clear search"
    @JvmStatic val TOTAL_PAYEES_KEY = "number of total payees"
    @JvmStatic val FUNDS_TRANSFER_PAYEES_KEY = "number of funds transfer payees"
    @JvmStatic val FREQUENT_PAYEES_KEY = "number of frequent payees"
    @JvmStatic val NOMINATED_ACCOUNTS_KEY = "number of nominated accounts"
    @JvmStatic val TYPE_KEY = "type"
    @JvmStatic val SEARCH_FIELD_LENGTH_KEY = "search field length"
    @JvmStatic val IS_FREQUENT_KEY = "is frequent"

    class AddressBookScreenEvent : AnalyticsScreenView(APP_TITLE) {}

    /**
     * All four arguments are Int, so only their order at the call site decides which key each
     * value is stored under.
     */
    class PayeeCountsEvent(totalPayees: Int, frequentPayees: Int, nominatedAccounts: Int, fundsTransferPayees: Int) : AnalyticsEvent(DATA_TITLE) {
        init {
            addParameter(TOTAL_PAYEES_KEY, totalPayees)
            addParameter(FREQUENT_PAYEES_KEY, frequentPayees)
            addParameter(NOMINATED_ACCOUNTS_KEY, nominatedAccounts)
            addParameter(FUNDS_TRANSFER_PAYEES_KEY, fundsTransferPayees)
        }
    }

    /**
     * searchFieldLength is recorded as a number, not the search text itself.
     */
    class ItemSelectedEvent(type: String, searchFieldLength: Int, isFrequent: Boolean) : AnalyticsEvent(ITEM_SELECTED_TITLE) {
        init {
            addParameter(TYPE_KEY, type)
            addParameter(SEARCH_FIELD_LENGTH_KEY, searchFieldLength)
            addParameter(IS_FREQUENT_KEY, isFrequent)
        }
    }

    class PayNewEvent: AnalyticsEvent(PAY_NEW_TITLE) {}
    class SwipeEditEvent: AnalyticsEvent(SWIPE_EDIT_TITLE) {}
    class SwipeDeleteEvent: AnalyticsEvent(SWIPE_DELETE_TITLE) {}
    class ClearSearchEvent: AnalyticsEvent(SEARCH_CLEAR_TITLE) {}
}
