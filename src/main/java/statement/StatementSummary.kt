package statement

import au.com.valrevan.repository.statement.model.AccountStatementList
import java.math.BigDecimal

/**
 * The amounts of the last closed statement in the list (billing cycle "01") against the credit
 * paid in since, which is the list's pending credit. Missing amounts count as zero.
 */
class StatementSummary(statements: AccountStatementList) {

    private val statement = statements.get().firstOrNull { it.billingCycle == "01" }

    val closingBalance: BigDecimal = statement?.closingBalance ?: BigDecimal.ZERO

    val minimumPayment: BigDecimal = statement?.minimumPayment ?: BigDecimal.ZERO

    val paidAmount: BigDecimal = statements.sumPendingCredit

    /**
     * The payment due date as the statement gives it (yyyy-MM-dd).
     */
    val dueDate: String? = statement?.paymentDueDate

    /**
     * What is still owed on the minimum payment, never below zero.
     */
    val minimumRemaining: BigDecimal = minimumPayment.subtract(paidAmount).max(BigDecimal.ZERO)

    /**
     * What is still owed on the closing balance, never below zero.
     */
    val remainingBalance: BigDecimal = closingBalance.subtract(paidAmount).max(BigDecimal.ZERO)

    fun hasPayment(): Boolean = paidAmount.compareTo(BigDecimal.ZERO) > 0

    /**
     * True once the payments cover the minimum payment.
     */
    fun isPaidInFull(): Boolean = paidAmount >= minimumPayment
}
