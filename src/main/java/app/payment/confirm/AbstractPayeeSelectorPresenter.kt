/*
 * Base presenter for an EftHostView that declares actions to reload payees, add a payee and add an
 * account.
 */
package app.payment.confirm

import au.com.valrevan.mvp.Presenter

import accountselector.EftHostView

abstract class AbstractPayeeSelectorPresenter : Presenter<EftHostView>() {
    abstract fun reloadPayees()

    abstract fun onAddPayee()

    abstract fun onAddAccount(accountCode: String)
}
