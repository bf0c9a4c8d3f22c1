/*
 * Maps an AccountList to the captured wrapper's update result, passing only the accountList
 * argument.
 */
package accounts

import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.WrapperFetchAccount

internal class UpdateWithAccountList(private val wrapper: WrapperFetchAccount) : (AccountList) -> WrapperFetchAccount {
    override fun invoke(accountList: AccountList) = wrapper.update(accountList = accountList)
}
