/*
 * View contract for listing accounts, showing an empty state or a count, marking the selected
 * index and posting snackbar messages.
 */
package app.payment

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account

interface AccountSelectionView : MvpView {

    fun showAccounts(accounts: List<Account>)

    fun showEmpty()

    fun showSnackBarMessage(message: String)

    fun setSelectedIndex(index: Int)

    fun showAccountCount(numberOfAccounts: Int)
}
