/*
 * Turns any transaction list into a TransactionIdList with toTransactionIdList, the same helper
 * that the pending and past mappers use.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.TransactionIdList
import au.com.valrevan.repository.transaction.model.TransactionList

internal object TransactionIdsMapper : (TransactionList) -> TransactionIdList {
    override fun invoke(transactionList: TransactionList): TransactionIdList =
        toTransactionIdList(transactionList)
}
