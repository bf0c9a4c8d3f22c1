/*
 * Emits each statement list in order as an Observable so later steps act on them one at a time; an
 * empty input just completes.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.statement.model.AccountStatementList
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object StatementListsToObservable : (List<AccountStatementList>) -> ObservableSource<out AccountStatementList> {

    override fun invoke(statementLists: List<AccountStatementList>): ObservableSource<out AccountStatementList> {
        return Observable.fromIterable(statementLists)
    }
}
