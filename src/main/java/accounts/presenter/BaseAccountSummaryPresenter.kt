/*
 * Declares what an AccountListView presenter must add: updating one account, showing an account by
 * name, and the empty state.
 */
package accounts.presenter

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.accounts.model.Account
import app.accounts.view.AccountListView

abstract class BaseAccountSummaryPresenter : Presenter<AccountListView>() {

    abstract fun updateAccount(account: Account)

    abstract fun showAccountByName(currentAccountName: String)

    abstract fun showEmptyState()
}
