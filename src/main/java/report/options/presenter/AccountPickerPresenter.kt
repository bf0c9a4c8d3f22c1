/*
 * Abstract AccountListView presenter declaring the account picker's actions: retry, toggling an
 * account by position, showing the selection and selecting all.
 */
package report.options.presenter

import app.presenter.view.AccountListView
import au.com.valrevan.mvp.Presenter

abstract class AccountPickerPresenter : Presenter<AccountListView>() {
    abstract fun onRetry()

    abstract fun toggleAccount(position: Int)

    abstract fun showSelectedAccounts()

    abstract fun selectAllAccounts()
}
