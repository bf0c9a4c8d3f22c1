/*
 * Joins future transaction ids before past ones into one list; a missing wrapper or missing part
 * adds nothing, so both absent give an empty list.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction

object MergeTransactionIds : UnaryFunction<TransactionListData, List<String>> {
    override fun invoke(layoutData: TransactionListData) =
        (layoutData.transactionListIds?.futureTransactionList?.transactionIdList ?: emptyList()) +
            (layoutData.transactionListIds?.pastTransactionList?.transactionIdList ?: emptyList())
}
