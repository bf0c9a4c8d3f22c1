package app.accounts.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import java.util.ArrayList

/**
 * Screen contract for the account list. Rows of any type are passed as telrario BaseItem
 * lists.
 */
interface AccountListView : MvpView {

    fun showPagedItems(items: ArrayList<BaseItem<*, *>>, totalCount: Int)

    fun showItems(transactions: ArrayList<BaseItem<*, *>>)

    fun showProgressBar()

    fun hideProgressBar()

    fun showAccount(account: Account)

    fun showEmptyState()

    fun showSnackBarMessage(message: String)
}
