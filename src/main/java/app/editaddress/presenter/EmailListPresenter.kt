/*
 * Declares the actions a presenter for an account-setup screen must handle: toggling and removing
 * list items, saving, cancelling, adding accounts or facilities, and refreshing.
 */
package app.editaddress.presenter

import au.com.valrevan.mvp.Presenter
import app.account.contract.AccountSetupView

abstract class EmailListPresenter : Presenter<AccountSetupView>() {
    abstract fun toggleItem(checked: Boolean, position: Int): Boolean
    abstract fun onCancel()
    abstract fun onAddAccount()
    abstract fun onSave()
    abstract fun onRemoveItem(position: Int)
    abstract fun onAddFacility()
    abstract fun onRefresh()
}
