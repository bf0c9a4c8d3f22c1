package app.auth

import au.com.valrevan.repository.accounts.model.AccountList

/**
 * Write-only: every member sets state and returns nothing.
 */
interface PushTokenStore {

    fun setEnabled(result: Boolean)
    fun setVisible(visible: Boolean)
    fun setLocked(locked: Boolean, flag: Boolean)
    fun setAccountList(accounts: AccountList)
}
