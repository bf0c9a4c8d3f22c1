package com.valrevan.service.api.account.model

/**
 * Why an account can't be closed yet.
 */
enum class ClosureEligibilityCode {
    CLOSURE_IN_PROGRESS,
    CLOSURE_LOCK,
    DIRECT_DEBIT_ASSOCIATION,
}
