/*
 * Converts between full transaction pages and id-only pages, copying limit, nextToken and
 * throwable unchanged so paging and error state survive the round trip. The public functions only
 * delegate to private mappers.
 */
@file:JvmName("TransactionListConverter")

package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.repository.transaction.model.TransactionIdList
import au.com.valrevan.repository.transaction.model.TransactionList

fun toTransactionIdList(list: TransactionList): TransactionIdList {
    return mapToTransactionIds(list)
}

fun toTransactionList(
    list: TransactionIdList,
    transactions: List<Transaction>
): TransactionList {
    return mapToTransactions(list, transactions)
}

private fun mapToTransactionIds(list: TransactionList): TransactionIdList {
    return TransactionIdList(
        limit = list.limit,
        nextToken = list.nextToken,
        transactionIdList = list.transactionList.map { it.id },
        throwable = list.throwable
    )
}

/**
 * The transactions argument is used as is: it is not filtered or reordered to match
 * transactionIdList.
 */
private fun mapToTransactions(
    list: TransactionIdList,
    transactions: List<Transaction>
): TransactionList {
    return TransactionList(
        limit = list.limit,
        nextToken = list.nextToken,
        transactionList = transactions,
        throwable = list.throwable
    )
}
