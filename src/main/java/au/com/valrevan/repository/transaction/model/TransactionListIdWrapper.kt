/*
 * Pairs future and past transaction id pages; each defaults to an empty TransactionIdList.
 */
package au.com.valrevan.repository.transaction.model

data class TransactionListIdWrapper(val futureTransactionList: TransactionIdList = TransactionIdList(),
                                    val pastTransactionList: TransactionIdList = TransactionIdList())
