/*
 * View contract a presenter drives to show loading, account-list, empty, error and message states,
 * plus the ItemDiffer callback it exposes as smootherImpl.
 */
package app.presenter.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import app.list.diff.ItemDiffer

interface AccountListView : MvpView{
    fun showLoading()
    fun showAccounts(accounts: List<Account>)
    fun showEmpty()

    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>
    fun showContent()
    fun hideLoading()
    fun showError()
    fun showMessage(message:String)
}
