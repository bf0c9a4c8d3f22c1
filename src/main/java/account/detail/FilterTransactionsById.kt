/*
 * Returns the transactions whose id appears in selectedTransactions, in transactionList order; a
 * null selection yields an empty list.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction
import au.com.valrevan.repository.transaction.model.Transaction

object FilterTransactionsById : UnaryFunction<TransactionListData, List<Transaction>> {
    override fun invoke(layoutData: TransactionListData): List<Transaction> {
        val ids = layoutData.selectedTransactions
        // For example, ids [b, x] over transactions a, b, c gives [b]; an id with no matching
        // transaction is skipped.
        return if (ids != null) layoutData.transactionList.filter { ids.contains(it.id) } else emptyList()
    }
}
