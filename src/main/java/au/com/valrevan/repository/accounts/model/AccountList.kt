package au.com.valrevan.repository.accounts.model

import com.google.gson.annotations.SerializedName

import app.common.CachedResponse
import common.nullIfBlank

import util.toArrayList

/**
 * The serialized key names stay the same when these properties are renamed.
 */
data class AccountList(
    @SerializedName("mAccountList")
    var accountList: ArrayList<Account> = ArrayList(),

    @SerializedName("mJwtToken")
    var jwtToken: String? = null,

    override var timeReceived: Long = CachedResponse.now()
) : CachedResponse() {

    constructor(vararg accounts: Account) : this() {
        accountList.addAll(accounts)
    }

    fun add(index: Int, account: Account) {
        accountList.add(index, account)
    }

    fun addAll(accountList: List<Account>) {
        this.accountList.addAll(accountList)
    }

    operator fun get(id: String): Account? = accountList.firstOrNull { it.id == id }

    /**
     * Returns the backing list itself, so changes through it alter this object.
     */
    fun getAll(): ArrayList<Account> = accountList

    fun add(account: Account) {
        accountList.add(account)
    }

    fun addAll(index: Int, accountList: List<Account>) {
        this.accountList.addAll(index, accountList)
    }

    fun remove(account: Account) {
        accountList.remove(account)
    }

    // Replaces the whole content with the given accounts
    fun set(accountList: List<Account>) {
        this.accountList.clear()
        this.accountList.addAll(accountList)
    }

    fun size(): Int = accountList.size

    // Sorts by nickname, falling back to the product name
    fun sortByName(): AccountList {
        // Returns a new list and leaves this one unsorted. Keys compare lowercased. Accounts with
        // no name sort first.
        return copy(
                accountList = accountList.sortedBy {
                    it.nickname.nullIfBlank()?.toLowerCase() ?: it.product.productName?.toLowerCase() ?: ""
                }.toArrayList())
    }
}
