/*
 * Reads the transaction id back out of a TransactionByHrefId and drops the href.
 */
package app.transaction2

import au.com.valrevan.transaction.model.TransactionByHrefId

internal object TransactionIdExtractor : (TransactionByHrefId) -> String {
    override fun invoke(it: TransactionByHrefId): String = it.transactionId
}
