/*
 * Tells a savings account closure apart from the normal case, as ConfirmDataSource reports it.
 */
package app.accounts.confirm

enum class ClosureType {
    SAVINGS_ACCOUNT_CLOSURE, NORMAL
}
