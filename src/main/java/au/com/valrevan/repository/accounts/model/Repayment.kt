/*
 * Holds one repayment record with nullable money amounts and derives balance and minimum-due
 * figures from them. Every figure reads amounts through nullToZero, so a missing Amount or a null
 * inner amount counts as zero. The closing balance depends on the debit or credit code, and the
 * minimum due can add overdue and over-limit amounts. Payments made plus pending payments are
 * subtracted from both to give the remaining totals and the paid checks. Each Boolean flag
 * controls separately whether overdue and over-limit amounts join that side.
 */
package au.com.valrevan.repository.accounts.model

import java.io.Serializable
import java.math.BigDecimal
import java.util.Locale

data class Repayment(
    val resourceId: String,
    val repaymentDueDate: String,
    val changeStateId: String? = null,
    val repaymentType: String? = null,
    val repaymentFrequency: String? = null,
    val closingBalanceAmount: Amount? = null,
    val repaymentAmount: Amount? = null,
    val minimumPayment: Amount? = null,
    val interestFreeRepaymentAmount: Amount? = null,
    val graceAmount: Amount? = null,
    val repaymentsMadeAmount: Amount? = null,
    val pendingAmount: Amount? = null,
    val overdueAmount: Amount? = null,
    val overLimitAmount: Amount? = null,
    val directDebitDetails: List<DirectDebitDetail>? = null,
    val carLoanTotalRepayment: CarLoanTotalRepayment? = null,
    val carLoanBalloonAmount: CarLoanBalloonAmount? = null,
    val repaymentFeeDetails: List<RepaymentFeeDetails>? = null
) : Serializable {

    /**
     * Returns the grace amount only when it lies strictly between the total minimum due
     * and the closing balance, otherwise null.
     */
    fun getGraceAmount(
        includeOverDueAndOverLimit: Boolean,
        includeMinimumPayment: Boolean
    ): BigDecimal? {
        // Example: minimum 50, closing DR 1000, no extras, grace 200 gives 200, while grace 50
        // gives null because equality fails the strict test.
        val graceAmount = graceAmount?.amount

        return if (graceAmount != null
            && graceAmount > getTotalMinimumDue(includeOverDueAndOverLimit)
            && graceAmount < getClosingBalance(includeMinimumPayment)
        ) {
            graceAmount
        } else {
            null
        }
    }

    /**
     * This flag adds the overdue and over-limit sum, not minimumPayment.
     */
    fun getClosingBalance(includeMinimumPayment: Boolean): BigDecimal {
        val overdueAndOverlimitAmount =
            if (includeMinimumPayment) getOverDueAndOverLimit() else BigDecimal.ZERO

        // The code is compared case-insensitively, and any other code or a null
        // closingBalanceAmount gives zero. Example: CR closing 100 with overdue 30 gives -70.
        return when (closingBalanceAmount?.crDrCode?.uppercase(Locale.getDefault())) {
            "DR" -> {
                // If the dr/cr code is DR then add any overdueAndOverlimitAmount to closing balance
                nullToZero(closingBalanceAmount) + overdueAndOverlimitAmount
            }
            "CR" -> {
                // If the dr/cr code is CR then subtract the closing balance from any overdueAndOverlimitAmount
                overdueAndOverlimitAmount - nullToZero(closingBalanceAmount)
            }
            else -> BigDecimal.ZERO
        }
    }

    fun getTotalMinimumDue(includeOverDueAndOverLimit: Boolean): BigDecimal {
        val overdueAndOverlimitAmount =
            if (includeOverDueAndOverLimit) getOverDueAndOverLimit() else BigDecimal.ZERO
        return getMinimumDue() + overdueAndOverlimitAmount
    }

    /**
     * A negative result means payments exceed the minimum. Example: minimum 50, made 30, pending
     * 30 gives -10, so isTotalMinimumDueAlreadyPaid returns true.
     */
    fun getTotalRemainingMinimumDue(includeOverDueAndOverLimit: Boolean): BigDecimal {
        return getTotalMinimumDue(includeOverDueAndOverLimit) - getTotalRepaymentsMade()
    }

    fun isTotalMinimumDueAlreadyPaid(includeOverDueAndOverLimit: Boolean): Boolean {
        return getTotalRemainingMinimumDue(includeOverDueAndOverLimit)  <= BigDecimal.ZERO
    }

    fun getTotalRemainingBalance(includeMinimumPayment: Boolean): BigDecimal {
        return getClosingBalance(includeMinimumPayment) - getTotalRepaymentsMade()
    }

    /**
     * Payments exactly equal to the closing balance count as fully paid.
     */
    fun isNotFullyPaid(includeMinimumPayment: Boolean): Boolean {
        return getClosingBalance(includeMinimumPayment) > getTotalRepaymentsMade()
    }

    /**
     * Pending payments count as made, so every remaining figure and paid check already treats them
     * as settled.
     */
    fun getTotalRepaymentsMade(): BigDecimal {
        return nullToZero(repaymentsMadeAmount) + nullToZero(pendingAmount)
    }

    private fun getMinimumDue(): BigDecimal {
        return nullToZero(minimumPayment)
    }

    private fun getOverDueAndOverLimit(): BigDecimal {
        return nullToZero(overdueAmount) + nullToZero(overLimitAmount)
    }

    private fun nullToZero(amount: Amount?): BigDecimal {
        return amount?.amount ?: BigDecimal.ZERO
    }
}
