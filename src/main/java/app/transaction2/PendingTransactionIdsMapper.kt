/*
 * Turns the pending transaction list into a TransactionIdList with toTransactionIdList;
 * TransactionIdsLoader passes the result to TransactionIdListMerger as the first argument.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.TransactionIdList
import au.com.valrevan.repository.transaction.model.TransactionList

internal object PendingTransactionIdsMapper :
    (TransactionList) -> TransactionIdList {
    override fun invoke(pendingTransactions: TransactionList): TransactionIdList =
        toTransactionIdList(pendingTransactions)
}
