/*
 * Declares a transaction store with a readiness check, reads by one or many ids as streams, and
 * saves of one or many transactions that signal only completion.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction
import io.reactivex.Completable
import io.reactivex.Observable

interface TransactionStore {
    fun isReady(): Boolean
    fun getTransactionsByIds(transactionIds: List<String>): Observable<List<Transaction>>
    fun saveTransaction(transaction: Transaction): Completable
    fun saveTransactions(transactions: List<Transaction>): Completable
    fun getTransaction(transactionId: String): Observable<Transaction>
}
