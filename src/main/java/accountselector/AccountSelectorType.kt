/*
 * Chooses whether the selector picks the from account, the to account or both.
 */
package accountselector

enum class AccountSelectorType {
    SELECT_ACCOUNT_FROM_ONLY,
    SELECT_ACCOUNT_TO_ONLY,
    SELECT_ACCOUNT_FROM_AND_TO
}
