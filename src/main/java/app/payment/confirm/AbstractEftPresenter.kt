/*
 * Declares the presenter contract for an AccountSelectorView screen: subclasses handle submit,
 * search text changes and account selection.
 */
package app.payment.confirm

import accountselector.AccountSelectorView
import android.view.View
import au.com.valrevan.mvp.Presenter

abstract class AbstractEftPresenter : Presenter<AccountSelectorView>() {
    abstract fun onSubmit()
    abstract fun onSearchTextChanged(searchText: String)
    abstract fun onAccountSelected(accountId: String, accountView: View)
}
