/*
 * Keeps user accounts as one list stored in an EncryptedRepository under a single key, plus a
 * separate environment value. Every change reads the whole list, builds a new UserAccountList and
 * writes it back in full. Several methods lean on updateAccounts or on the default flag: linkUser
 * sets it on the matched account and then clears it on all others. observeAccounts streams the
 * stored list on ioScheduler.
 */
package app.account

import au.com.valrevan.repository.user.model.User
import au.com.valrevan.repository.useraccount.model.UserAccount
import au.com.valrevan.repository.useraccount.model.UserAccountList
import app.security.EncryptedRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.UUID

internal class UserAccountManager2(private val repository: EncryptedRepository, private val ioScheduler: Scheduler = Schedulers.io()) :
    UserAccountManager {
    override fun clearAccounts() {
        repository.clear()
    }

    /**
     * When isDefault is true, every existing account loses its default flag first, so only the new
     * one keeps it; the new account is always appended last.
     */
    override fun createAccount(environment: String?, isDefault: Boolean): UserAccount {
        val accounts = getAccounts()
        val account = UserAccount(
            id = UUID.randomUUID().toString(),
            isDefaultAccount = isDefault,
            environment = environment ?: getActiveAccountId()
        )
        val userAccountList = UserAccountList().apply {
            addAll(accounts.map {
                if(isDefault){
                    it.copy(isDefaultAccount = false)
                }else{
                    it
                }
            })
        }
        userAccountList.add(account)
        repository.putValue(ALL_USERS_KEY, userAccountList)
        return account
    }

    override fun verifyAccount(userId: String, mac: String, alias: String, businessChannel: String) = updateAccounts(userId) {
        it.copy(
            mac = mac,
            alias = alias,
            businessChannel = businessChannel
        )
    }

    override fun authenticate(
        userId: String,
        businessChannel: String
    ) = updateAccounts(userId) {
        it.copy(businessChannel = businessChannel)
    }

    /**
     * Every account whose id equals userId is transformed. The list is written back even when
     * nothing matched, and the result only reports whether a match happened.
     */
    private fun updateAccounts(userId: String, transform:(UserAccount) -> UserAccount): Boolean {
        val existing = getAccounts()
        var matched = false
        val newList = existing.map {
            if ( it.id == userId ) {
                matched = true
                transform(it)
            } else {
                it
            }
        }

        val newAccountsList = UserAccountList().apply { addAll(newList) }
        repository.putValue(ALL_USERS_KEY, newAccountsList)
        return matched
    }

    override fun getActiveAccountId(): String {
        // Reads the environment value that setActiveAccount writes, defaulting to "prod".
        return repository.resolve(ACTIVE_USER_KEY, "prod")
    }

    override fun getDefaultAccount(environment: String?): UserAccount {
        val accounts = getAccounts()
        // With no stored accounts, this creates and saves a default account. With accounts but
        // none marked default, it appends a non-default account instead, so each such call adds
        // another entry.
        return getAccounts().find { it.isDefaultAccount } ?: createAccount(environment, accounts.isEmpty())
    }

    // Removes the account with the given id and reports whether it existed.
    override fun hasAccount(userId: String): Boolean {
        val accounts = getAccounts()
        val account = accounts.firstOrNull { userId == it.id }

        // The list is only rewritten when a matching account exists.
        account?.let {
            val minus = UserAccountList().apply { addAll(accounts.minus(it)) }
            repository.putValue(ALL_USERS_KEY, minus)
        }
        return account != null
    }

    override fun findAccount(additionalFilter: (UserAccount) -> Boolean): UserAccount? {
        return getAccounts().find(additionalFilter)
    }

    fun findByMac(mac: String): UserAccount? {
        return getAccounts().find { it.mac == mac }
    }

    // Marks only the account with the given id as the default one.
    override fun isAccountActive(id: String): Boolean {
        val accounts = getAccounts()
        val userAccountList = UserAccountList().apply {
            addAll(accounts.map { it.copy(isDefaultAccount = it.id == id) })
        }
        // The result is whatever putValue reports, not whether the id was found; an unknown id
        // clears the flag on every account.
        return repository.putValue(ALL_USERS_KEY, userAccountList)
    }

    /**
     * Only non-null User fields overwrite stored ones. When the id matched, isAccountActive then
     * clears the default flag on every other account.
     */
    override fun linkUser(userId: String, user: User): Boolean {
        return updateAccounts(userId) {
            it.copy(
                mac = user.mac ?: it.mac,
                firstName = user.firstName ?: it.firstName,
                middleName = user.middleName ?: it.middleName,
                lastName = user.lastName ?: it.lastName,
                mobile = user.mobile ?: it.mobile,
                alias = user.username ?: it.alias,
                preferredName = user.preferredName ?: it.preferredName,
                profilePicture = user.profilePicture ?: it.profilePicture,
                isDefaultAccount = true
            )
        }.also { if (it) isAccountActive(userId) }
    }

    override fun observeAccounts(): Observable<List<UserAccount>> {
        return repository
            .observeObj(UserAccountList::class.java, ALL_USERS_KEY, UserAccountList())
            .map { it.toList() }
            .subscribeOn(ioScheduler)
    }

    /**
     * Returns true only when an account with this mac exists and its pushRegistrationEnabled is
     * exactly true; nothing is removed.
     */
    override fun removeAccount(macId: String) = findByMac(macId)?.let {
        it.pushRegistrationEnabled == true
    } ?: false

    override fun setActiveAccount(environment: String) {
        repository.putValue(ACTIVE_USER_KEY, environment)
    }

    override fun getAccounts(): UserAccountList {
        // An absent key yields a new empty list rather than null.
        return repository.get(UserAccountList::class.java, ALL_USERS_KEY) ?: UserAccountList()
    }

    companion object {
        private const val ALL_USERS_KEY = "all_users"
        private const val ACTIVE_USER_KEY = "default_env"
    }
}
