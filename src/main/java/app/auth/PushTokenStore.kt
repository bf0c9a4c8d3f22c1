/*
 * Contract for storing enabled and visible flags, profile completion state and the account list.
 */
package app.auth

import au.com.valrevan.repository.accounts.model.AccountList

interface PushTokenStore {

    fun setEnabled(result: Boolean)
    fun setVisible(visible: Boolean)
    fun setProfileState(profilePicSet: Boolean, preferredNameSet: Boolean)
    fun setAccountList(accounts: AccountList)
}
