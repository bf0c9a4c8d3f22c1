/*
 * True when the quick-balance list holds at least one account; an empty list gives false.
 */
package accounts

import au.com.valrevan.repository.accounts.model.QuickBalanceAccountList

internal object HasAccounts : (QuickBalanceAccountList) -> Boolean {
    override fun invoke(accountList: QuickBalanceAccountList) = accountList.accountList.isNotEmpty()
}
