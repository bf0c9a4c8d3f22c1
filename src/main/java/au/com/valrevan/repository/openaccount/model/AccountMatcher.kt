/*
 * Predicate contract where matches accepts or rejects a single Account.
 */
package au.com.valrevan.repository.openaccount.model

import au.com.valrevan.repository.accounts.model.Account

interface AccountMatcher {
    fun matches(account: Account): Boolean
}
