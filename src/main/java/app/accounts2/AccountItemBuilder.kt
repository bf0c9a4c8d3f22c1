/*
 * Turns an account list into adapter rows for the accounts summary. transformTo drops hidden
 * accounts and lets AccountHelper order the rest by group. It then emits a header whenever the
 * group key changes, one AccountItem per account and, when enabled, a total row closing each group
 * of two or more. buildItemsWithFlags stores the header-options and group-total switches in fields
 * before delegating, so a direct transformTo call reuses whatever was last stored (both start
 * true). assignGroupPositions reads a built row list back into accounts stamped with their group
 * name and position.
 */
package app.accounts2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.GroupPosition
import au.com.valrevan.ui.Accounts.adapter.summary.AccountGroupTotalItem
import au.com.valrevan.ui.Accounts.adapter.summary.AccountItem
import au.com.valrevan.ui.Accounts.adapter.summary.HeaderAccountItem

import app.accounts.AccountHelper
import app.common.StateSource
import app.common.isUpToDate
import app.featureflags.FeatureFlag
import app.summary.items.AccountHeaderItem
import app.util.FormatUtils.formatBalance

import java.math.BigDecimal

class AccountItemBuilder(private val featureFlagManager: StateSource): AccountItemMapper<Account> {

    /**
     * Read by transformTo and addGroupTotal, and only buildItemsWithFlags changes them, so their
     * values persist across calls on the same instance.
     */
    private var showGroupTotals = true
    private var hasOptions = true

    private fun Int.isLastIndex(size: Int) = this == size - 1
    /**
     * True only when the displayed balance equals a formatted zero and AccountHelper reports
     * transfers into the account as neither restricted nor disabled; this drives the transfer-to
     * button on each row.
     */
    private fun Account.isEligibleForTransfer() =
            AccountHelper.getDisplayValue(this) == formatBalance(BigDecimal.ZERO) &&
                    !AccountHelper.isTransferToRestricted(this) && !AccountHelper.isTransferToDisabled(this)
    private fun isAccountGroupMigrationEnabled() = featureFlagManager.isAllowed(FeatureFlag.ACCOUNT_GROUP_MIGRATION.key)

    /**
     * Walks the rows in order. Each header resets the counter and becomes the current group name.
     * Each account row gets positionInGroup equal to its index since that header, reusing its
     * existing GroupPosition object when there is one, and account rows before any header have
     * groupPosition cleared. Example: Header X, A, B, Header Y, C gives A=X/0, B=X/1, C=Y/0,
     * returned in that order; other row types are skipped.
     */
    fun assignGroupPositions(items: List<BaseItem<*, *>>): ArrayList<Account> {
        val accounts = arrayListOf<Account>()
        var value: String? = null
        items.apply {
            var index = 0
            forEach { item ->
                when (item) {
                    is HeaderAccountItem<*> -> {
                        index = 0
                        value = (item as AccountHeaderItem).item
                    }
                    is AccountItem -> {
                        item.account.apply {
                            if (value == null) groupPosition = null
                            else {
                                val groupPositionValue = groupPosition ?: GroupPosition()
                                groupPositionValue.positionInGroup = index
                                groupPositionValue.groupName = value
                                groupPosition = groupPositionValue
                            }
                        }
                        accounts.add(item.account)
                        index++
                    }
                }
            }
        }
        return accounts
    }

    private fun addGroupTotal(items: ArrayList<BaseItem<*, *>>, groupName: String, accountList: List<Account>?) {
        if (showGroupTotals && accountList != null && accountList.size > 1) {
            items.add(AccountGroupTotalItem(AccountHelper.sumBalances(accountList), groupName))
        }
    }

    fun buildItemsWithFlags(hasOptions: Boolean, showGroupTotals: Boolean, accountList: AccountList,
                            hiddenAccountResourceIds: Set<String> = setOf(),
                            hiddenCardResourceIds: Set<String> = setOf()): ArrayList<BaseItem<*, *>> {
        this.hasOptions = hasOptions
        this.showGroupTotals = showGroupTotals
        return transformTo(accountList, hiddenAccountResourceIds, hiddenCardResourceIds)
    }

    override fun transformTo(accountList: AccountList, hiddenAccountResourceIds: Set<String>, hiddenCardResourceIds: Set<String>): ArrayList<BaseItem<*, *>> {
        val accountItemList = arrayListOf<BaseItem<*, *>>()
        var tempAccountList = arrayListOf<Account>()

        val accounts = accountList.all.filterNot { hiddenAccountResourceIds.contains(it.resourceId) }
        var prevGroupName = ""
        val groupedAccounts = AccountHelper.groupAccounts(accounts, forInvestmentAccounts = isAccountGroupMigrationEnabled())

        for ((index, account) in groupedAccounts.withIndex()) {
            val nextAccount = groupedAccounts.getOrNull(index + 1)
            val groupKey = AccountHelper.getGroupNameOrDefault(account, forInvestmentAccounts = isAccountGroupMigrationEnabled())
            val nextGroupKey = AccountHelper.getGroupNameOrDefault(nextAccount, forInvestmentAccounts = isAccountGroupMigrationEnabled())

            if (groupKey != prevGroupName) {
                accountItemList.add(AccountHeaderItem(groupKey).apply { setHasOptions(this@AccountItemBuilder.hasOptions) })
                prevGroupName = groupKey
            }

            val lastInGroup = index.isLastIndex(groupedAccounts.size)
            // The transfer button shows when the next account shares this group and this is not
            // the final account overall. Example: G1 holding A1 and A2, then G2 holding B1, gives
            // A1 true and A2 false.
            val showTransferButton = nextGroupKey == prevGroupName && !lastInGroup
            val isCardHidden = hiddenCardResourceIds.contains(account.card?.resourceId)

            val accountItem = AccountItem(account, showTransferButton, isDebitCardHidden = isCardHidden)
                    .apply {
                        // 600000 ms: data older than 10 minutes is not treated as live
                        val isAccountLive = isUpToDate(account, 600000L)
                        setGreyOutItem(!isAccountLive)
                        isDisplayTransferToButton = account.isEligibleForTransfer()
                    }

            accountItemList.add(accountItem)
            tempAccountList.add(account)

            if (nextGroupKey != groupKey) {
                // When the next account starts another group, this closes the current one. The row
                // is marked last only if no total row will follow it, that is when totals are off
                // or the group had a single account. The collected accounts are then summed and
                // the list is reset for the next group.
                accountItem.isLastItem = !showGroupTotals || tempAccountList.size == 1
                addGroupTotal(accountItemList, groupKey, tempAccountList)
                tempAccountList = arrayListOf()
            }
        }

        return accountItemList
    }
}
