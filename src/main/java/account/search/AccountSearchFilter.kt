/*
 * Matches an account against search text by joining its product name, nickname, BSB and account
 * number into one string for the injected TokenMatcher.
 */
package account.search

import app.util.appendIfNotBlank
import au.com.valrevan.repository.accounts.model.Account

class AccountSearchFilter(private val stringFilter: TokenMatcher) {
    fun matches(account: Account, searchText: String) =
        stringFilter.matches(buildString {
            appendIfNotBlank(account.product.productName, false)
            appendIfNotBlank(account.nickname)
            appendIfNotBlank(account.bsb)
            appendIfNotBlank(account.accountNumber)
        }, searchText)
}
