/*
 * Builds the pending-applications section: a header only when there are applications, then one row
 * each, with a divider on every row but the last. Swipe is enabled only for applications pending
 * approval whose primary applicant is the logged-in user; a null user id disables it.
 */
package app.accounts2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.ui.Accounts.adapter.summary.HeaderPendingAccountItem
import au.com.valrevan.ui.Accounts.adapter.summary.PendingAccountItem

class PendingAccountsBuilder {

    fun buildPendingItems(accountList: List<AccountApplication>, loggedInUserId: String?): ArrayList<BaseItem<*, *>> {
        val accountItemList = arrayListOf<BaseItem<*, *>>()

        if (accountList.isNotEmpty()) {
            accountItemList.add(HeaderPendingAccountItem("Pending accounts"))
        }

        for ((index, account) in accountList.withIndex()) {
            val isLastItem = index.isLastIndex(accountList.lastIndex)

            accountItemList.add(PendingAccountItem(
                    account,
                    isShowDivider = !isLastItem,
                    isLastItem = isLastItem,
                    enableSwipeFunction = account.isPendingApproval() && loggedInUserId != null && account.primaryApplicantId == loggedInUserId
            ))
        }

        return accountItemList
    }

    /**
     * Compared against lastIndex, not size, so equality marks the final row.
     */
    private fun Int.isLastIndex(size: Int) = this == size

    companion object
}
