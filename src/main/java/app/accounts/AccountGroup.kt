/*
 * Holds one named group of accounts; getOrderedAccounts returns them with ungrouped accounts first
 * and grouped ones after, each side keeping its input order.
 */
package app.accounts

import au.com.valrevan.repository.accounts.model.Account

internal data class AccountGroup(val groupName: String, val accountItems: List<Account>) {

    fun getOrderedAccounts(): List<Account> {

        val ungroupedAccounts = mutableListOf<Account>()
        val groupedAccounts = mutableListOf<Account>()
        accountItems.forEach { account ->
            if (account.isUngroupedAccount()) {
                ungroupedAccounts.add(account)
            } else {
                groupedAccounts.add(account)
            }
        }
        return ungroupedAccounts + groupedAccounts
    }

    /**
     * An empty group also counts as ungrouped only, since all() is true when there are no items.
     */
    val isUngroupedOnly: Boolean
        get() {
            return accountItems.all { it.isUngroupedAccount() }
        }
}
