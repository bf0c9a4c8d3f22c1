/*
 * Flags a statement list whose billing-cycle "01" statement is due within 0 to 31 days while the
 * list's summary is not paid in full; a list without such a statement gives false.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.statement.model.AccountStatementList
import statement.StatementSummary
import app.util.FormatUtils
import java.util.concurrent.TimeUnit

// only the first statement with billing cycle "01" decides the result
internal object StatementDueSoonPredicate : (AccountStatementList) -> Boolean {

    override fun invoke(statementList: AccountStatementList): Boolean {
        var shouldFlag = false
        val isOversea = StatementSummary(statementList)
        statementList.get().forEach {
            if (it.billingCycle == "01") {
                // A missing due date counts as 0 days, which falls inside the range.
                val NofDaySinceDueDate = it.paymentDueDate?.let { FormatUtils.dateDifferenceFromToday(it, TimeUnit.DAYS) } ?: 0
                val isDueSoon = NofDaySinceDueDate in 0..31
                shouldFlag = (isDueSoon && !isOversea.isPaidInFull())
                return shouldFlag
            }
        }
        return shouldFlag
    }
}
