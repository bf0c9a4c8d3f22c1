/*
 * Builds a TransactionList from fetched transactions and the ID list fixed at construction,
 * passing both to toTransactionList, exactly as TransactionListAssembler does.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.repository.transaction.model.TransactionIdList
import au.com.valrevan.repository.transaction.model.TransactionList

internal class TransactionListFromIdsAssembler(private val transactionIdList: TransactionIdList) :
    (List<Transaction>) -> TransactionList {
    override fun invoke(transactions: List<Transaction>): TransactionList =
        toTransactionList(transactionIdList, transactions)
}
