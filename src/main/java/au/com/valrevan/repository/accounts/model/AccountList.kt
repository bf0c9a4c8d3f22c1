package au.com.valrevan.repository.accounts.model

import com.google.gson.annotations.SerializedName

import app.common.CachedResponse
import app.common.nullIfBlank

import app.util.toArrayList
import app.time.TimeSource
import app.util.FormatUtils

/**
 * The serialized key names stay the same when these properties are renamed.
 */
data class AccountList(
    @SerializedName("mAccountList")
    var accountList: ArrayList<Account> = ArrayList(),

    @SerializedName("mJwtToken")
    var jwtToken: String? = null,

    override var timeReceived: Long = CachedResponse.currentTimeMillis()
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
    val all: ArrayList<Account>
        get() = accountList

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

/**
 * Empty when any error is cardsUnavailable; otherwise undismissed non-offset transaction accounts
 * opened within days, unless card activation status is 0.
 */
fun AccountList.getNewAccount1ClickTxnResourceIds(
    dismissedResourceIds: List<String>,
    days: Long,
    kronosRepository: TimeSource
): List<String> =
    if (errorList.any { it.code == "cardsUnavailable" }) listOf()
    else accountList.filter {
        !dismissedResourceIds.contains(it.resourceId)
                && it.isNonOffsetTransactionAccount && !(it.card?.cardActivationStatus == 0 || !isOpenedWithin(it, days, kronosRepository))
    }.map { it.resourceId }

private fun isOpenedWithin(account: Account, days: Long, kronosRepository: TimeSource): Boolean {
    val parsedDate = FormatUtils.parseDate(account.openDate, "yyyy-MM-dd")
    // An unparseable openDate returns false; days = 30 adds 2,592,000,000 ms.
    return parsedDate != null && kronosRepository.nowMillis() < parsedDate.timeInMillis + (days * 24 * 3600 * 1000)
}

/**
 * Null unless there is exactly one account.
 */
fun AccountList.getNtbTransactionAccount(): Account? = accountList.singleOrNull()?.takeIf {
    it.product?.productType == "transaction" && errorList.none { it.code == "cardsUnavailable" }
}

fun AccountList.hasNtbTransactionAccount(): Boolean = getNtbTransactionAccount() != null
