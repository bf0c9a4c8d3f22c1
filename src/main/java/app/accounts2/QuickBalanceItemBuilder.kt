package app.accounts2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.ui.Accounts.adapter.summary.transformer.QuickAccountItem

import app.accounts.AccountHelper
import app.common.isUpToDate
import app.summary.items.AccountHeaderItem

class QuickBalanceItemBuilder() : AccountItemMapper<Account> {

    private fun Int.isLastIndex(size: Int) = this == size - 1

    /**
     * Indexes of accounts in the group that are set to show in quick balance and are not hidden.
     */
    private fun indexesInGroup(accounts: List<Account>, groupKey: String?, hiddenAccountResourceIds: Set<String>) =
        accounts.mapIndexedNotNull { index, account ->
            when {
                AccountHelper.getGroupNameOrDefault(account) != groupKey -> null
                account.isShowInQuickBalance && !hiddenAccountResourceIds.contains(account.resourceId) -> index
                else -> null
            }
        }

    override fun transformTo(accountList: AccountList,
                             hiddenAccountResourceIds: Set<String>,
                             hiddenCardResourceIds: Set<String>): ArrayList<BaseItem<*, *>> {

        val baseItems = arrayListOf<BaseItem<*, *>>()

        var index = 0
        val seenGroups = mutableSetOf<String?>()

        // Advances one account at a time and emits each group once, at its first account, so
        // groups whose accounts do not sit together are still handled exactly once.
        while (index < accountList.size()) {
            val accounts = accountList.all
            val account = accounts[index]
            val groupKey = AccountHelper.getGroupNameOrDefault(account)
            if (!seenGroups.add(groupKey)) {
                index++
                continue
            }
            val groupIndexes = indexesInGroup(accounts, groupKey, hiddenAccountResourceIds)

            // Groups with no quick balance accounts get no header.
            if (groupIndexes.isNotEmpty()) baseItems.add(AccountHeaderItem(groupKey).apply { setHasOptions(true) })

            groupIndexes.forEachIndexed { groupIndex, accountIndex ->
                val groupAccount = accounts[accountIndex]
                // Marks the last shown account in the group, not the last account in it.
                val lastInGroup = groupIndex.isLastIndex(groupIndexes.size)
                baseItems.add(QuickAccountItem(groupAccount, lastInGroup).apply {
                    // 600000 ms: data older than 10 minutes is not treated as live
                    val isAccountLive = isUpToDate(groupAccount, 600000L)
                    setGreyOutItem(!isAccountLive)
                })
            }
            index++
        }
        return baseItems
    }
}
