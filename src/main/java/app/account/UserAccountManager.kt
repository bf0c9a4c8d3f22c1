/*
 * Declares the contract for managing a set of user accounts: listing and observing them, tracking
 * one active account by id, creating, removing and clearing accounts, linking a user to an
 * account, and authenticating or verifying a user by id and managed profile type.
 */
package app.account

import au.com.valrevan.repository.user.model.User
import au.com.valrevan.repository.useraccount.model.UserAccount
import io.reactivex.Observable

interface UserAccountManager {

    fun getAccounts(): List<UserAccount>

    fun observeAccounts(): Observable<List<UserAccount>>

    fun hasAccount(accountId: String): Boolean

    fun getActiveAccountId(): String

    fun setActiveAccount(accountId: String)

    fun isAccountActive(accountId: String): Boolean

    fun clearAccounts()

    fun removeAccount(accountId: String): Boolean

    /**
     * Returns null when no account satisfies the predicate.
     */
    fun findAccount(predicate: (UserAccount) -> Boolean): UserAccount?

    fun createAccount(accountName: String? = null, makeDefault: Boolean = false): UserAccount

    fun linkUser(accountId: String, user: User): Boolean

    fun authenticate(userId: String, managedProfileType: String): Boolean

    fun verifyAccount(userId: String, managedProfileType: String, authenticationCode: String, supportedIndexToAllFeatures: String): Boolean

    fun getDefaultAccount(accountId: String? = null): UserAccount

}
