package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.accounts.model.AccountApplication

/**
 * Sorts pending applications by ascending expiry with PendingAccountListTtlComparator into a new
 * stable-ordered list.
 */
internal object PendingAccountListSortMapper : (List<AccountApplication>) -> List<AccountApplication> {
    override fun invoke(it: List<AccountApplication>): List<AccountApplication> = it.sortedWith(
        PendingAccountListTtlComparator()
    )
}
