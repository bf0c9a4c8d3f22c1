package accounts

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import app.util.extractDigits

/**
 * Finds accounts by their properties.
 */
object AccountFinder {

    /**
     * Finds an account partially matching the specified [accountNumber].
     */
    @JvmStatic
    fun findByAccountNumber(accountList: AccountList?, accountNumber: String?): Account? {
        if (accountNumber == null) return null
        accountList ?: return null
        // The first match wins. Matching is partial, so "123" matches "0012345", and the order of
        // accounts in all decides the result.
        return accountList.all.firstOrNull {
            matchesPartially(it.accountNumber, accountNumber)
        }
    }

    /**
     * Finds an account partially matching the specified [id].
     */
    @JvmStatic
    fun findById(accountList: AccountList?, id: String?): Account? {
        if (id == null) return null
        accountList ?: return null
        return accountList.all.firstOrNull {
            matchesPartially(it.id, id)
        }
    }

    /**
     * Finds the account with the specified [resourceId].
     */
    @JvmStatic
    fun findByResourceId(accountList: AccountList?, resourceId: String?): Account? {
        if (resourceId == null) return null
        accountList ?: return null
        // Searches accountList rather than all, and needs an exact match, unlike the other
        // finders.
        val accounts = accountList.accountList
        return accounts.firstOrNull {
            it.resourceId == resourceId
        }
    }

    /**
     * Finds the account with the specified [bsb] whose number partially matches [accountNumber].
     */
    @JvmStatic
    fun findAccount(accounts: List<Account>, bsb: String?, accountNumber: String?): Account? =
        accounts.firstOrNull { it.bsb?.extractDigits() == bsb?.extractDigits() && matchesPartially(it.accountNumber, accountNumber) }

    /**
     * Whether both strings are non-empty and either one contains the other.
     */
    @JvmStatic
    internal fun matchesPartially(string1: String?, string2: String?): Boolean {
        // Empty strings are rejected because every string contains "", which would make the first
        // account match.
        if (string1 == null || string1.isEmpty()) return false
        if (string2 == null || string2.isEmpty()) return false
        return string1.contains(string2) ||
                string2.contains(string1)
    }
}
