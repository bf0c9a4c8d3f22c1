/*
 * Builds a TransactionList from fetched transactions and the ID list held since construction,
 * passing both to toTransactionList; TransactionListFromIdsAssembler does exactly the same.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.repository.transaction.model.TransactionIdList
import au.com.valrevan.repository.transaction.model.TransactionList

internal class TransactionListAssembler(private val transactionIdList: TransactionIdList) :
    (List<Transaction>) -> TransactionList {
    override fun invoke(transactions: List<Transaction>): TransactionList =
        toTransactionList(transactionIdList, transactions)
}
