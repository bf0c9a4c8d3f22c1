/*
 * Maps one Account to the result of updating the captured wrapper with it, for use as a map step.
 */
package accounts

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.WrapperFetchAccount

internal class UpdateWithAccount(private val wrapper: WrapperFetchAccount) : (Account) -> WrapperFetchAccount {
    override fun invoke(account: Account) = wrapper.update(account = account)
}
