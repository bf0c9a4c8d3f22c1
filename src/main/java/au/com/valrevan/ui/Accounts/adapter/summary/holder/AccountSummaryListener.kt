package au.com.valrevan.ui.Accounts.adapter.summary.holder

import au.com.valrevan.repository.accounts.model.AccountApplication

/**
 * Callbacks of a pending account application row: its cancel action swiped open or closed, and
 * the cancel button tapped.
 */
interface AccountSummaryListener {
    fun onCancelOpen(accountApplication: AccountApplication)

    fun onCancelClose(accountApplication: AccountApplication)

    fun onCancelClicked(accountApplication: AccountApplication)
}
