/*
 * Extends a no-op dashboard click listener with two abstract hooks, through which subclasses
 * receive the chosen payee or account.
 */
package app.accounts.confirm

import app.dashboard5.NoOpDashboardItemClickListener
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.Payee

internal abstract class AccountSelectionCallbacks : NoOpDashboardItemClickListener() {

    abstract fun onPayeeSelected(payee: Payee)
    abstract fun onAccountSelected(account: Account)
}
