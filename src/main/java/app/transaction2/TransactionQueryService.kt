package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction

import p00.v_2

interface TransactionQueryService {

    /**
     * Unlike the other queries, this one is synchronous and nullable, so callers must handle null.
     */
    fun getPendingTransactions(): List<Transaction>?

    fun watchAccountTransactions(): v_2<List<TransactionsWithAccount>>

    fun findTransactionsByAccount(accountId:String): v_2<List<Transaction>>

    fun findTransactionsByRange(startDate: String, endDate: String): v_2<List<Transaction>>

    fun findFilteredTransactions(accountId:String, isPending:Boolean): v_2<List<Transaction>>

    fun fetchTransactions(forceRefresh: Boolean): v_2<List<Transaction>>

}
