/*
 * Presenter contract for a PayeeSearchView screen; subclasses implement submit and cancel.
 */
package app.payment.confirm

import accountselector.PayeeSearchView
import au.com.valrevan.mvp.Presenter

abstract class AbstractReferencePresenter : Presenter<PayeeSearchView>() {
    abstract fun onSubmit()
    abstract fun onCancel()
}
