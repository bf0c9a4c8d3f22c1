/*
 * Orders statement lists with AccountStatementListComparator and hands back the input object
 * rather than a copy.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.statement.model.AccountStatementList
import comparators.AccountStatementListComparator

// Sorts the given list in place
internal object StatementListSorter : (List<AccountStatementList>) -> List<AccountStatementList> {

    override fun invoke(statementLists: List<AccountStatementList>): List<AccountStatementList> {
        java.util.Collections.sort(statementLists, AccountStatementListComparator())
        // Callers still holding the input see the new order too.
        return statementLists
    }
}
