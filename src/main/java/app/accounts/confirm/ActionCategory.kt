/*
 * Names the two action categories, repayment or fees, that ConfirmDataSource reports.
 */
package app.accounts.confirm

enum class ActionCategory {
    REPAYMENT,
    FEES
}
