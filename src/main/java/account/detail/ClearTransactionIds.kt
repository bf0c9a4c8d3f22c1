/*
 * Returns a copy of the list data with its transactions emptied and the transaction id wrapper set
 * to null.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction

object ClearTransactionIds : UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) =
        layoutData.copy(transactionList = emptyList(), transactionListIds = null)
}
