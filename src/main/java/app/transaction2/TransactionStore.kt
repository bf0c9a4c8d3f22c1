package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction
import p00.b_2
import p00.o_2

/**
 * Transaction storage keyed by transaction id, with single and batch saves.
 */
interface TransactionStore {
    fun isReady(): Boolean
    fun getTransactionsByIds(transactionIds: List<String>): o_2<List<Transaction>>
    fun saveTransaction(transaction: Transaction): b_2
    fun saveTransactions(transactions: List<Transaction>): b_2
    fun getTransaction(transactionId: String): o_2<Transaction>
}
