/*
 * Bundles the edited transactions with the per-edit outcome states that
 * EditTransactionsResultPresenter reads. Equality and hash use both lists, so two results match
 * when both lists hold equal elements in the same order.
 */
package app.attachment2

import app.transaction2.TransactionsWithAccount
import java.io.Serializable

class EditTransactionsResultWithTransactionsAndAccounts(
    val transactionsAndAccounts: List<TransactionsWithAccount>,
    val state: List<EditTransactionsState>
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditTransactionsResultWithTransactionsAndAccounts) return false

        if (transactionsAndAccounts != other.transactionsAndAccounts) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two list hashes with the multiplier 31, over the same fields that equals
        // compares.
        var result = transactionsAndAccounts.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "EditTransactionsResultWithTransactionsAndAccounts(transactionsAndAccounts=$transactionsAndAccounts, state=$state)"
    }
}
