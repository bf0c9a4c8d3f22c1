/*
 * Lists the actions of the account more-options sheet, each with a numeric value and an analytics
 * event name.
 */
package au.com.valrevan.accountv2.model

enum class SheetMoreOption(val value: Int, val analyticsEvent: String) {
    PAY_SOMEONE(1, "make_a_payment"),
    MAKE_TRANSFER(2, "transfer_between_accounts"),
    VIEW_STATEMENTS(3, "view_account_statements"),
    SHARE_ACCOUNT(4, "share_bsb_account"),
    VIEW_ACCOUNT_DETAILS(5, "view_account_details"),
    VIEW_REPORTS(6, "view_account_reports"),
    TEMPORARILY_LOCK_CARD(7, "lock_card"),
    UNLOCK_CARD(8, "unlock_card"),
    ACTIVATE_CARD(9, "activate_card"),
    UPDATE_MY_PIN(10, "update_pin"),
    ADD_TO_GOOGLE_PAY(11, "add_google_pay"),
    CONTACT_SUPPORT(12, "support"),
    VIEW_REWARDS(13, "view_reward_points"),
    REDEEM_GIFT_CARDS(14, "redeem_gift_card"),
    VIEW_GIFT_CARDS(15, "view_gift_card"),
    /**
     * Values are not contiguous: 16, 17 and 19 map to no option.
     */
    VIEW_INTEREST_RATE(18, "view_interest_details"),
    VIEW_AUDIT_REPORT(20, "view_audit_reports"),
    OPEN_SAVINGS_ACCOUNT(21, "open_savings_account"),
    OPEN_OFFSET_ACCOUNT(22, "open_offset_account"),
    SETUP_MANAGE_DIRECT_DEBIT(23, "manage_direct_debit"),
    CLOSE_ACCOUNT(24, "close_account_v2"),
    UPDATE_MATURITY_INSTRUCTIONS(25, "update_maturity_instructions");

    companion object {
        /**
         * Looks up an option by its value by scanning all entries, and returns null when none
         * matches, for example fromInt(16).
         */
        fun fromInt(value: Int) = values().find { it.value == value }
    }
}
