/*
 * Set-up, update and cancel actions for fees, repayments and direct debits.
 */
package app.accounts.confirm

enum class TileActionType {
    SETUP_FEES,
    UPDATE_FEES,
    SETUP_REPAYMENT,
    UPDATE_REPAYMENT,
    CANCEL_REPAYMENT,
    UPDATE_DIRECT_DEBIT,
    SETUP_DIRECT_DEBIT
}
