/*
 * Writes the fixed categories string onto a transaction, mutating that same instance and returning
 * it.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction

internal class TransactionCategorySetter(private val categories: String) :
    (Transaction) -> Transaction {
    override fun invoke(it: Transaction): Transaction {
        it.categories = categories
        return it
    }
}
