/*
 * Declares the form operations a presenter of BsbAccountView must supply.
 */
package app.payee

import au.com.valrevan.mvp.Presenter
import app.payments.view.BsbAccountView

abstract class FormPresenter : Presenter<BsbAccountView>() {

  abstract fun setSaveEnabled(enabled: Boolean)

  abstract fun setDeleteEnabled(enabled: Boolean)

  abstract fun setPayIdText(payIdText: String)

  abstract fun setPayIdName(payIdName: String)

  abstract fun clearForm()
}
