package sorting

import au.com.valrevan.repository.transaction.model.Transaction

/**
 * Matches a future transaction that is a scheduled payment.
 */
class TransactionPredicate : (Transaction) -> Boolean {
    override fun invoke(transaction: Transaction): Boolean = transaction.isScheduledPayment()
}
