package au.com.valrevan.repository.statement.model

import au.com.valrevan.repository.accounts.model.Account
import java.io.Serializable
import java.math.BigDecimal

/**
 * The statements of one credit card account, with the credit still pending on it, the account the
 * statements belong to and, once chosen, the account a repayment is made from.
 */
class AccountStatementList : Serializable {
    private val statements: MutableList<Statement> = mutableListOf()

    var sumPendingCredit: BigDecimal = BigDecimal.ZERO

    var statementAccount: Account? = null

    lateinit var accountFrom: Account

    fun add(statement: Statement) {
        statements.add(statement)
    }

    fun get(): MutableList<Statement> = statements

    fun hasAccountFrom(): Boolean = ::accountFrom.isInitialized
}
