package au.com.valrevan.repository.transaction.model

/**
 * An account's future transactions and its pending and past ones, kept apart.
 */
data class TransactionListWrapper(val futureTransactionList: TransactionList = TransactionList(),
                                  val pastTransactionList: TransactionList = TransactionList())
