/*
 * Declares the calls a presenter makes on an account screen: account sections, options, alerts,
 * refresh state, navigation by Intent or account, and closing. getContext may return null.
 */
package app.wealth.history

import android.content.Context
import android.content.Intent
import au.com.valrevan.banking.wealth.view.item.sheet.model.MoreWealthOption
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account

interface WealthAccountView : MvpView {
    /**
     * Both flags default to false, so a call with only the account opens the details with no
     * transfer or summary.
     */
    fun openWealthAccountDetails(account: Account, openTransfer: Boolean = false, showSummary: Boolean = false)
    fun startActivityIntent(intent: Intent)
    fun showAlert(string: String)
    fun showAccountHeader(it: Account)
    fun showAccountBalance(it: Account)
    fun showAccountDetails(it: Account)
    fun showAccountSummary(it: Account)
    fun showMoreOptions(it: MoreWealthOption)
    fun setRefreshing(it: Boolean)
    fun closeScreen()
    fun getContext(): Context?
}
