/*
 * Pairs one transaction with one account, serializable as a single value.
 */
package app.transaction2

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.transaction.model.Transaction

import java.io.Serializable

data class TransactionsWithAccount(
    val account: Account,
    val transaction: Transaction
) : Serializable {
}
