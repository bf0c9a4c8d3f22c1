/*
 * Flattens the picker data into one list where each account becomes a selectable row, preceded by
 * a group header whenever its group differs from the previous account's.
 */
package app.reports.items

import app.accounts.AccountHelper.getGroupNameOrDefault
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.ui.Accounts.adapter.summary.transformer.QuickAccountSelectableItem
import app.summary.items.AccountHeaderItem

class AccountPickerItemsBuilder : AccountPickerItems {
    override fun buildItems(data: AccountPickerData): List<BaseItem<*, *>> {
        val groupedAccounts = mutableListOf<BaseItem<*, *>>()
        var previousGroupName = ""

        // Headers depend on order: accounts of one group must be adjacent, because groups A, A, B,
        // A yield the headers A, B, A.
        data.accountList.forEach { account ->
            val selected = data.accountIdSelected.contains(account.id)
            val groupName = getGroupNameOrDefault(account)

            // A header is inserted each time the group name changes
            if (groupName != previousGroupName) {
                val headerItem = AccountHeaderItem(groupName).apply {
                    setHasOptions(false)
                }
                groupedAccounts.add(headerItem)
                previousGroupName = groupName
            }

            // Selection is by id membership, so selected ids with no matching account in the list
            // have no effect.
            groupedAccounts.add(QuickAccountSelectableItem(account, selected, true))
        }

        return groupedAccounts
    }
}
