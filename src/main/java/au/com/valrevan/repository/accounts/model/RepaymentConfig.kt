package au.com.valrevan.repository.accounts.model

import java.io.Serializable

/**
 * Repayment settings of the remote config: how many days ahead a home-loan, car-loan or credit-card repayment shows on the
 * dashboard, and whether the credit-card minimum due and closing balance include overdue and
 * overlimit amounts.
 */
data class RepaymentConfig(
    val daysToShowHomeLoanRepayments: Int? = null,
    val daysToShowCarLoanRepayments: Int? = null,
    val daysToShowCreditCardRepayments: Int? = null,
    val minDueIncludeOverDueAndOverLimit: Boolean = false,
    val closingBalanceIncludeOverDueAndOverLimit: Boolean = false
) : Serializable
