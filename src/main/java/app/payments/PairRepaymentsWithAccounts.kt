/*
 * Pairs each repayment with the first account sharing its resourceId, keeping the repayments'
 * order; a repayment with no matching account is paired with null.
 */
package app.payments

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.Repayment

internal class PairRepaymentsWithAccounts(private val accounts: List<Account>)
    : (List<Repayment>) -> Iterable<Pair<Repayment, Account?>> {

    override fun invoke(repayments: List<Repayment>): Iterable<Pair<Repayment, Account?>> {
        return repayments.map {
            Pair(it, accounts.find { account -> account.resourceId == it.resourceId })
        }
    }
}
