/*
 * Contract for building the quick-balance selection rows and reading the chosen account ids back
 * out of them.
 */
package app.accounts2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.AccountList

interface QuickBalanceMapper {
    fun extractQuickBalanceIds(baseItems: ArrayList<BaseItem<*, *>>): List<String>
    fun buildQuickBalanceItems(accountList: AccountList, allowedAccounts: List<String>): ArrayList<BaseItem<*, *>>
}
