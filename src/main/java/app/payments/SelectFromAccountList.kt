/*
 * Picks the source account: the first CMA account when the payee needs EFT from CMA, otherwise, or
 * when none is CMA, the first account; an empty list throws.
 */
package app.payments

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType

internal class SelectFromAccountList(private val payeeRequiresEftFromCmaAccount: Boolean) : (List<Account>) -> Account {
    override fun invoke(accounts: List<Account>): Account =
            if (payeeRequiresEftFromCmaAccount) accounts.find { it.accountTypeEnum == AccountType.CMA }
                    ?: accounts[0] else accounts[0]
}
