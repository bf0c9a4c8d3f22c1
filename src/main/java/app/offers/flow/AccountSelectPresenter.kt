package app.offers.flow

import app.offers.AccountSummaryView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.accounts.model.Account

/**
 * Screen contract for choosing an account on AccountSummaryView.
 */
abstract class AccountSelectPresenter : Presenter<AccountSummaryView>() {
    abstract fun selectAccount(account: Account)
    abstract fun openAccountDetails()
    abstract fun onBackPressed()
}
