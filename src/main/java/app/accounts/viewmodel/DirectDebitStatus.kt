/*
 * Enumerates direct debit statuses, covering loading, eligibility, outcomes, errors and challenge.
 */
package app.accounts.viewmodel

enum class DirectDebitStatus {
    ENTRY_LOADING,
    ELIGIBLE,
    INELIGIBLE,
    SUCCESS,
    PENDING,
    CANCEL,
    ELIGIBILITY_ERROR,
    GENERAL_ERROR,
    CLOSE_ERROR,
    CHALLENGE_REQUIRED,
    DENIED
}
