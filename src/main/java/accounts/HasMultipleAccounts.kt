/*
 * Combiner that gives true only when the blocked-accounts flag is set and two or more accounts are
 * listed.
 */
package accounts

import au.com.valrevan.repository.accounts.model.AccountList
import io.reactivex.functions.BiFunction

class HasMultipleAccounts : BiFunction<Boolean, AccountList, Boolean> {
    override fun apply(hasAnyBlockedAccounts: Boolean, accounts: AccountList) = hasAnyBlockedAccounts && accounts.size() > 1
}
