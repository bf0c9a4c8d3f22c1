/*
 * Predicate exposing the wrapper's isReady flag, for filtering fetch wrappers.
 */
package accounts

import au.com.valrevan.repository.accounts.model.WrapperFetchAccount

internal object IsWrapperReady : (WrapperFetchAccount) -> Boolean {
    override fun invoke(accounts: WrapperFetchAccount) = accounts.isReady
}
