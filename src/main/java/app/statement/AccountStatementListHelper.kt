package app.statement

import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.statement.model.Statement
import app.accounts.isCreditCard
import java.math.BigDecimal

/**
 * Reads the figures of a credit card's last closed statement (billing cycle "01") from its statement list.
 */
class AccountStatementListHelper(private val accountStatementList: AccountStatementList) {

    private val lastStatement: Statement?
        get() = accountStatementList.get().firstOrNull { it.billingCycle == "01" }

    val minimumRepayment: BigDecimal
        get() = lastStatement?.minimumPayment ?: BigDecimal.ZERO

    /** What is still to pay of the minimum repayment once the pending credits clear; below zero when overpaid. */
    val minimumRepaymentLeft: BigDecimal
        get() = minimumRepayment.subtract(accountStatementList.sumPendingCredit)

    /** The payment due date, as yyyy-MM-dd. */
    val dueDate: String?
        get() = lastStatement?.paymentDueDate

    val closingBalance: BigDecimal
        get() = lastStatement?.closingBalance ?: BigDecimal.ZERO

    /** What is still to pay of the closing balance once the pending credits clear; never below zero. */
    val closingBalanceLeft: BigDecimal
        get() = closingBalance.subtract(accountStatementList.sumPendingCredit).max(BigDecimal.ZERO)

    /** The id of the card account the statement belongs to, which a repayment goes to. */
    fun accountId(): String? = lastStatement?.accountId

    /** The name of the card account, which a repayment is addressed to. */
    fun payeeId(): String? = lastStatement?.accountName

    /** The month of the last closed statement, shown when its minimum repayment is already paid. */
    fun bsbError(): String? = lastStatement?.month

    /** The account and statement ids of the last closed statement. */
    fun getStatementKey(): String? = lastStatement?.let { it.accountId + it.statementId }

    /** A reminder is shown while part of the closing balance is still to pay. */
    fun needsReminder(): Boolean = closingBalanceLeft.signum() > 0

    fun isCreditCard(): Boolean = accountStatementList.statementAccount?.isCreditCard() == true
}
