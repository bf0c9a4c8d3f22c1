/*
 * Serializable page of Transaction objects with limit, nextToken and throwable; the list defaults
 * to an empty ArrayList.
 */
package au.com.valrevan.repository.transaction.model

import java.io.Serializable
import java.util.ArrayList

data class TransactionList(val limit: Int = 0, val nextToken: String? = null, val transactionList: List<Transaction> = ArrayList(),
                           val throwable: Throwable? = null) : Serializable
