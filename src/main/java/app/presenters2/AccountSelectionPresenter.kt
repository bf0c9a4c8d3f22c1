/*
 * Lists server environments and makes the picked one the active account. The list is read once at
 * construction. onAttach fills an empty view and passes the active account's index to showCount.
 * selectAccount maps a position back into that same list.
 */
package app.presenters2

import app.account.UserAccountManager
import app.core.ServerEnvironment
import app.session.EnvironmentProvider
import app.targets.view.ItemListView

class AccountSelectionPresenter(
        private val appVersionName: String,
        private val userAccountRepository: UserAccountManager,
        environmentProvider: EnvironmentProvider) : BaseAccountSelectionPresenter() {

    private var accounts: List<ServerEnvironment> = environmentProvider.getEnvironments()

    override fun selectAccount(position: Int) {
        view?.let {
            // position indexes the list captured at construction.
            val account = accounts[position]
            userAccountRepository.setActiveAccount(account.name)
            userAccountRepository.createAccount(makeDefault = true)
            it.hideLoading()
        }
    }

    override fun onAttach(view: ItemListView) {
        super.onAttach(view)
        if (!view.hasItems()) {
            view.showItems(accounts)
            view.showCount(indexOfAccount(userAccountRepository.getActiveAccountId(), accounts))
        }
        view.showError(appVersionName)
    }

    /**
     * This is a linear match on name. An unmatched id throws, so onAttach fails when the active
     * account is not among the environments.
     */
    private fun indexOfAccount(accountId: String, list: List<ServerEnvironment>): Int {
        (0 until list.size).forEach {
            val user = list[it]
            if (user.name == accountId) {
                return it
            }
        }
        throw IllegalArgumentException("Case not handled with this id")
    }
}
