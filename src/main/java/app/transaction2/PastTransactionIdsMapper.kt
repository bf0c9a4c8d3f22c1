/*
 * Turns the posted transaction list into a TransactionIdList with toTransactionIdList;
 * TransactionIdsLoader passes the result to the merger as the second argument.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.TransactionIdList
import au.com.valrevan.repository.transaction.model.TransactionList

internal object PastTransactionIdsMapper : (TransactionList) -> TransactionIdList {
    override fun invoke(posted: TransactionList): TransactionIdList =
        toTransactionIdList(posted)
}
