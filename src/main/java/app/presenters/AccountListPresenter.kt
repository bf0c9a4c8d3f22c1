/*
 * Declares the account-list presenter contract: a presenter that reacts to account selection by
 * position.
 */
package app.presenters

import au.com.valrevan.mvp.Presenter
import views.SupplierAccountView

abstract class AccountListPresenter : Presenter<SupplierAccountView>() {
    abstract fun selectAccount(position: Int)
}
