/*
 * Handles a loaded list of field errors by dismissing the current view's dialogs. The errors are
 * not read, and nothing happens when no view is attached.
 */
package au.com.valrevan.banking.payments.presenter

import app.payment.validation.FieldError

internal class ListLoadedHandler(private val presenter: EnterDetailsPresenterImpl) :
    Function1<List<FieldError>, Unit> {
    override fun invoke(errors: List<FieldError>) {
        presenter.currentView
            ?.dismissDialogs()
    }
}
