/*
 * Stores the page token and sets hasMoreContent from presenter.nextPage, which is read through
 * requireValue when invoke runs, not when the function is built.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction
import app.reactive.requireValue

class SetPageTokenAndHasMore(private val token: String, private val presenter: AccountTransactionsPresenter) :
    UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) =
        layoutData.copy(pageToken = token, hasMoreContent = presenter.nextPage.requireValue().hasMore())
}
