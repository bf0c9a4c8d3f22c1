package accounts

import au.com.valrevan.repository.accounts.model.AccountList

/**
 * Compares IDs with AccountFinder.matchesPartially rather than ==, so the matching account is left
 * out; returns a new list, possibly empty.
 */
internal class AccountNameFilter(private val accountId: String) : (AccountList) -> List<String> {
    // Lower-cased, trimmed names of all other accounts, skipping missing or blank ones
    override fun invoke(accountList: AccountList) = mutableListOf<String>().also { results ->
        results.addAll(accountList.all
                .filter { account -> !AccountFinder.matchesPartially(account.id, accountId) }
                .map { account ->
                    account.effectiveAccountName
                }
                .filter { name -> !name.isNullOrBlank() }
                .map { name -> name!!.toLowerCase().trim() })
    }
}
