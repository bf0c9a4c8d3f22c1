/*
 * Base presenter bound to AccountView for submitting, editing and saving an account name.
 */
package app.account.presenter

import app.ui.contract.AccountView
import au.com.valrevan.mvp.Presenter

abstract class AccountNameBasePresenter : Presenter<AccountView>() {
    abstract fun onNameSubmitted()
    abstract fun onEditRequested()
    abstract fun saveName()
}
