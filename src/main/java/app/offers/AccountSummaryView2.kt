package app.offers

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account

/**
 * Interface for presenting an Account in a list, or account selection
 */
interface AccountSummaryView2 : MvpView {
    fun showProgressBar()
    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>
    /**
     * The account is nullable, so implementations must handle no account being selected.
     */
    fun showSelectedAccount(accountSelectedData: Account?)
    fun onAccountSelected()
    fun hideAccounts()
}
