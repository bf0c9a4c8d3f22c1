/*
 * Declares read queries over transactions by account, date range or pending filter, each returned
 * as a Single list apart from the pending query.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction

import io.reactivex.Single

interface TransactionQueryService {

    /**
     * Unlike the other queries, this one is synchronous.
     */
    fun getPendingTransactions(): List<Transaction>

    fun watchAccountTransactions(): Single<List<TransactionsWithAccount>>

    fun findTransactionsByAccount(accountId:String): Single<List<Transaction>>

    fun findTransactionsByRange(startDate: String, endDate: String): Single<List<Transaction>>

    /**
     * accountId is nullable, so the filter may be applied without an account.
     */
    fun findFilteredTransactions(accountId:String?, isPending:Boolean): Single<List<Transaction>>

    fun fetchTransactions(forceRefresh: Boolean): Single<List<Transaction>>

}
