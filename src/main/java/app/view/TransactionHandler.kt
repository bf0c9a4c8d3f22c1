/*
 * Declares a dashboard click-listener base whose subclasses must bind a direct-debit display
 * account.
 */
package app.view

import app.accounts.viewmodel.DirectDebitDisplayAccount
import app.dashboard5.NoOpDashboardItemClickListener

abstract class TransactionHandler : NoOpDashboardItemClickListener() {
    abstract fun bind(account: DirectDebitDisplayAccount)
}
