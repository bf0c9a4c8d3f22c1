/*
 * Serializable page of transaction ids plus limit, nextToken and throwable; by default limit is 0
 * and the list empty.
 */
package au.com.valrevan.repository.transaction.model

import java.io.Serializable
import support.CollectionUtils

data class TransactionIdList(val limit: Int = 0, val nextToken: String? = null,
                             val transactionIdList: List<String> = CollectionUtils.emptyList(),
                             val throwable: Throwable? = null) : Serializable
