/*
 * Replaces selectedTransactions with the given ids without touching isInSelectionMode, unlike
 * SetIdsWithFlag, which also turns selection mode on.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction

class SetIdsFilter(private val ids: List<String>) : UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) = layoutData.copy(selectedTransactions = ids)
}
