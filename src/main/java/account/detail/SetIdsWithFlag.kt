/*
 * Enters selection mode and sets the selected ids in one copy; ClearOffers reverses both by
 * clearing the flag and ids.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction

class SetIdsWithFlag(private val ids: List<String>) :
    UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) =
        layoutData.copy(isInSelectionMode = true, selectedTransactions = ids)
}
