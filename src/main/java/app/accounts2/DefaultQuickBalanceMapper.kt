/*
 * Builds and reads back the quick-balance selection list. buildQuickBalanceItems emits a header
 * each time the group key changes, plus one selectable row per account, ticked when its id is in
 * allowedAccounts. extractQuickBalanceIds collects the ids of rows still shown on quick balance.
 */
package app.accounts2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.ui.Accounts.adapter.summary.transformer.QuickAccountSelectableItem

import app.accounts.AccountHelper
import items.AccountHeaderNoPaddingItem

class DefaultQuickBalanceMapper(): QuickBalanceMapper {

    override fun extractQuickBalanceIds(baseItems: ArrayList<BaseItem<*, *>>): List<String> {
        return arrayListOf<String>().apply {
            baseItems.forEach { item ->
                if (item is QuickAccountSelectableItem && item.showOnQuickBalance()) {
                    add(item.item.id)
                }
            }
        }
    }

    override fun buildQuickBalanceItems(accountList: AccountList, allowedAccounts: List<String>): ArrayList<BaseItem<*, *>> {
        val baseItems = arrayListOf<BaseItem<*, *>>()
        var previousGroupKey: String? = null
        accountList.all.forEach {
            val account = it
            val groupKey = AccountHelper.getGroupNameOrDefault(account)
            // Headers only group accounts that sit next to each other, so a group split across the
            // list gets a second header.
            if (groupKey != previousGroupKey) {
                baseItems.add(AccountHeaderNoPaddingItem(groupKey).apply { setHasOptions(false) })
                previousGroupKey = groupKey
            }
            // An empty allowed list leaves every row unticked.
            val quickBalanceActivated = when (allowedAccounts.isNotEmpty()) {
                true -> allowedAccounts.contains(account.id)
                false -> false
            }
            baseItems.add(QuickAccountSelectableItem(account, quickBalanceActivated, true))
        }
        return baseItems
    }
}
