/*
 * Pairs a transaction's id with the href fixed at construction, giving the TransactionByHrefId
 * that TransactionIdExtractor later reads back.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.transaction.model.TransactionByHrefId

internal class TransactionByHrefIdMapper(private val href: String) :
    (Transaction) -> TransactionByHrefId {
    override fun invoke(it: Transaction): TransactionByHrefId = TransactionByHrefId(href, it.id)
}
