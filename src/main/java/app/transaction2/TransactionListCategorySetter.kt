/*
 * Writes one categories string onto every transaction in a list, mutating them in place and
 * returning the same list; an empty list comes back unchanged.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction

internal class TransactionListCategorySetter(
    private val categories: String
) : (List<Transaction>) -> List<Transaction> {
    override fun invoke(transactions: List<Transaction>): List<Transaction> {
        for (transaction in transactions) {
            transaction.categories = categories
        }
        return transactions
    }
}
