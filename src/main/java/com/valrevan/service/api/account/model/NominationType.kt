package com.valrevan.service.api.account.model

/**
 * What a direct debit pays: an account's fees, its repayments, or a car loan.
 */
enum class NominationType {
    FEES,
    REPAYMENTS,
    CAR_LOAN,
}
