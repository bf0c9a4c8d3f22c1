package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.statement.model.AccountStatementList
import p00.o_2
import p00.r_2

internal object StatementListsToObservable : (List<AccountStatementList>) -> r_2<out AccountStatementList> {

    /**
     * The caller's list is handed over as given, with no copy or sort made here.
     */
    override fun invoke(statementLists: List<AccountStatementList>): r_2<out AccountStatementList> {
        return o_2.j0(statementLists)
    }
}
