/*
 * Contract the presenter uses to drive the account selector screen: it renders the filtered list,
 * sets the title, toggles progress, content and message visibility, reports errors and reads the
 * selector type. AccountSelectorFragment implements it.
 */
package accountselector

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import app.payment.flow.HasActivityLauncher

interface AccountSelectorView : MvpView, HasActivityLauncher {

    /**
     * Either selection may be null when no account of that side is chosen.
     */
    fun showFilteredAccounts(searchText: String, accounts: List<Account>, selectedFromAccount: Account?, selectedToAccount: Account?)
    fun showError(error: String)
    fun showNoPayingToMessage()
    fun showErrorMessage()
    fun hideNoPayingToMessage()
    fun setTitle(title: String)
    fun showContent()
    fun hideContent()
    fun hideProgress()
    fun showProgress()
    fun getAccountSelectorType(): AccountSelectorType
    fun hideErrorMessage()
}
