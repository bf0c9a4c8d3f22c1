/*
 * MVP view contract for a screen that shows progress and errors by string resource id, plus
 * flagged or snackbar messages and a list of accounts.
 */
package views

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account

interface SupplierAccountView : MvpView {
    fun showProgress(messageRes: Int)

    fun showError(errorRes: Int)

    fun showMessageFlag(message: String, flagEnabled: Boolean)

    fun showSnackBarMessage(message: String)

    fun showAccounts(accounts: List<Account>)
}
