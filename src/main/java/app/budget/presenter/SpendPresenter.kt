/*
 * Abstract presenter for an AccountDetailView that declares submit and showLoading.
 */
package app.budget.presenter

import app.budget.view.AccountDetailView
import au.com.valrevan.mvp.Presenter

abstract class SpendPresenter: Presenter<AccountDetailView>() {
    abstract fun submit()
    abstract fun showLoading()
}
