/*
 * Sets the id wrapper and hasMoreContent from presenter.nextPage; if nextPage holds no value, the
 * ?. call makes hasMoreContent null instead of requiring a value as SetTransactionIdAndHasMore
 * does.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction
import au.com.valrevan.repository.transaction.model.TransactionListIdWrapper

class SetTransactionListIdWithPagination(
    private val wrapper: TransactionListIdWrapper,
    private val presenter: AccountTransactionsPresenter
) : UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) =
        layoutData.copy(transactionListIds = wrapper, hasMoreContent = presenter.nextPage.value?.hasMore())
}
