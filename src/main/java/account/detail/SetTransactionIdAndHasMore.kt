/*
 * Sets the transaction id wrapper and hasMoreContent together, taking hasMore() from
 * presenter.nextPage via requireValue at invoke time; the wrapper here cannot be null, unlike
 * SetTransactionListId's.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction
import app.reactive.requireValue
import au.com.valrevan.repository.transaction.model.TransactionListIdWrapper

class SetTransactionIdAndHasMore(private val wrapper: TransactionListIdWrapper, private val presenter: AccountTransactionsPresenter) :
    UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) =
        layoutData.copy(transactionListIds = wrapper, hasMoreContent = presenter.nextPage.requireValue().hasMore())
}
