package app.offers.flow

import app.offers.AccountSummaryView2
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.accounts.model.Account

/**
 * Screen contract for choosing an account on AccountSummaryView2.
 */
abstract class AccountSelectPresenter : Presenter<AccountSummaryView2>() {
    abstract fun selectAccount(account: Account)
    abstract fun openAccountDetails()
    abstract fun onBackPressed()
}
