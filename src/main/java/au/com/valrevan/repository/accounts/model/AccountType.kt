/*
 * Enumerates the account kinds; the declared order fixes each constant's ordinal.
 */
package au.com.valrevan.repository.accounts.model

enum class AccountType {
    BOS,
    SAVINGS,
    CREDIT_CARD,
    MORTGAGE,
    CAR_LOAN,
    OFFSET,
    TRANSACTION,
    CMA,
    WEALTH,
    WEALTH_VISION_TRADING,
    WEALTH_WRAP,
    TERM_DEPOSIT,
    MOT
}
