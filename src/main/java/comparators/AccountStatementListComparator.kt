package comparators

import app.statement.AccountStatementListHelper
import au.com.valrevan.repository.statement.model.AccountStatementList

/**
 * Orders statement lists by the payment due date of their last closed statement, soonest first.
 * Due dates are yyyy-MM-dd, so they compare as text; a list without one comes first.
 */
class AccountStatementListComparator : Comparator<AccountStatementList> {

    override fun compare(first: AccountStatementList, second: AccountStatementList): Int =
        compareValues(AccountStatementListHelper(first).dueDate, AccountStatementListHelper(second).dueDate)
}
