/*
 * Callback whose single method receives the chosen Account.
 */
package app.callback4

import au.com.valrevan.repository.accounts.model.Account

interface AccountSelectionListener {
    fun onAccountSelected(account: Account)

}
