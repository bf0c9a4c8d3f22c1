/*
 * Lists each onboarding tooltip with its storage feature name and its display message. The feature
 * name becomes part of the persistence key in ToolTipModelImpl. Renaming it leaves the existing
 * record unreachable, so the tip shows again.
 */
package au.com.valrevan.onboarding.model.tooltip

import app.featureflags.DashboardTile

/**
 * Feature names should stay distinct, because two entries with the same name would share one
 * stored status record. Some messages contain literal <b> tags inside the string.
 */
enum class TooltipItem(val featureName: String, val message: String) {
    /**
     * Home
     */
    DASHBOARD_ACCOUNT_GROUP_DOTS(
        "account_group_dots",
        "Manage account nicknames, visibility, ordering, hide your linked cards to accounts and quick view here"
    ),
    /**
     * Has its own feature name, separate from DASHBOARD_ACCOUNT_GROUP_DOTS. It is tracked on its
     * own, so a user who has seen that tip can still see this one.
     */
    DASHBOARD_ACCOUNT_GROUP_DOTS_UPGRADE_HIDE_ACCOUNTS(
        "account_group_dots_upgrade_hide_accounts",
        "Don't need to see all your accounts or linked cards on a daily basis? Customise your account views here."
    ),
    /**
     * The feature name comes from the dashboard tile's route, so changing that route also changes
     * this tooltip's storage key.
     */
    DASHBOARD_CATEGORY_TREND(
        DashboardTile.CATEGORY_TREND.route,
        "Tap to find out more!"
    ),
    DASHBOARD_FAB("dashboard_fab", "Tap here to make an external payment or internal transfer"),

    /**
     * Search Categories
     */
    SEARCH_CATEGORY("searchCategory", "Tap to see related transactions!"),

    /**
     * Search Merchants
     */
    SEARCH_SPENT_MERCHANT("searchSpentMerchant", "Tap to see related transactions!"),

    /**
     *Search Transaction List item
     */
    SEARCH_LIST_ITEM("searchListItem", "Tap to view more details about this transaction"),

    /**
     * Account details multi select tooltip
     */
    MULTI_SELECT_TRANSACTION_ITEM(
        "multiSelectAccountDetails",
        "Press on icon to edit <b>multiple</b> transactions at once"
    ),

    /**
     * Navigation change
     */
    I_WANT_TO("i_want_to_button", "We have moved your menu items to a new location"),


    /**
     *Search with multi tooltip
     */
    MULTI_SELECT_SEARCH_ITEM(
        "multiSelectSearch",
        "Press on icon to edit <b>multiple</b> transactions at once"
    ),

    /**
     * Transaction List item
     */
    TRANSACTION_LIST_ITEM("transactionListItem", "Tap to view more details about this transaction"),

    /**
     * - Credit card flow
     * */
    CREDIT_CARD_REPAYMENT_AMOUNT(
        "credit_card_repayment_amount",
        "Click the middle to type a custom amount, tap on the marked points, or slide the marker anywhere on the curve to select a repayment amount!"
    ),

    /**
     * disable items
     */
    DISABLED_NAV("disabled_nav_icon", "We've moved the hamburger menu to the bottom right for easier navigation"),
    /**
     * Each disabled_* entry has its own key, so these three tips are counted and hidden
     * separately.
     */
    DISABLED_CARDS("disabled_card_icon", "We’ve moved your cards to accounts menu for easier navigation"),
    DISABLED_NOTIFICATIONS("disabled_notification_icon", "We've moved the notification centre to the bottom right for easier navigation"),

    /**
     * Its key is separate from DISABLED_CARDS, so seeing one of these tips does not hide the
     * other.
     */
    CARDS_IN_ACCOUNTS("cards_in_accounts", "We’ve moved your cards here. Manage your card actions in your account."),
}
