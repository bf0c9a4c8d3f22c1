/*
 * Predicate that accepts every AccountApplication whatever its contents and returns true each
 * time.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.repository.accounts.model.AccountApplication

internal object AlwaysTrueFilter : (AccountApplication) -> Boolean {
    override fun invoke(source: AccountApplication) = true
}
