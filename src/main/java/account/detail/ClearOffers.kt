/*
 * Leaves selection mode and empties the selected transaction ids, returning a new
 * TransactionListData copy with every other field kept.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction

object ClearOffers : UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) =
        layoutData.copy(isInSelectionMode = false, selectedTransactions = emptyList())
}
