/*
 * Callback through which a chosen Account is handed back to whoever listens for the selection.
 */
package app.callback2

import au.com.valrevan.repository.accounts.model.Account

interface AccountCallback {
    fun onAccountSelected(account: Account)
}
