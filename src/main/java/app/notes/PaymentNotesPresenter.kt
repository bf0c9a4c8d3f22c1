/*
 * Presenter for the payment-notes screen: on attach it records a screen view and loads the payment
 * template's notes into the view, and on save it rereads the template, overwrites its notes and
 * writes it back. Each reply is observed on uiScheduler and checked against isViewAttached before
 * the view is touched, since the view may have been detached by the time it arrives. A save keeps
 * its outer Disposable in subscription, replacing any earlier one, and a progress dialog stays up
 * until the write succeeds or either step fails.
 */
package app.notes

import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.category.UpdateNotesItem
import io.reactivex.Scheduler
import app.payments.PaymentModel
import io.reactivex.disposables.Disposable
import app.common.orEmpty
import category.UpdateNotesView

class PaymentNotesPresenter(
    private val paymentModel: PaymentModel,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val errorHandler: DefaultErrorHandler,
    private val paymentId: String
) : DescriptionPresenter() {

    private var subscription: Disposable? = null

    override fun onAttach(view: UpdateNotesView) {
        super.onAttach(view)

        analytics.trackScreenView(UpdateNotesItem())

        // A template without notes shows as empty text, because orEmpty supplies the fallback
        // before the value reaches the view.
        paymentModel.getPaymentTemplate(paymentId)
            .map { paymentTemplateDto -> paymentTemplateDto.notes.orEmpty() }
            .observeOn(uiScheduler)
            .subscribe(analytics = analytics,
                onError = { throwable ->
                    if (isViewAttached) {
                        this.view!!.showError(errorHandler.getErrorMessage(throwable))
                    }
                },
                onSuccess = { notes ->
                    if (isViewAttached) {
                        this.view!!.setNotes(notes)
                    }
                })

    }

    override fun setDescription(text: String) {
        if (!isViewAttached) {
            return
        }
        // The template is fetched fresh rather than built from the text, so only its notes change
        // and its other fields go back to the model as they were read.
        val observable = paymentModel.getPaymentTemplate(paymentId)
            .observeOn(uiScheduler)
            .subscribe(analytics = analytics,
                onError = { throwable ->
                    if (isViewAttached) {
                        view!!.hideProgressDialog()
                        view!!.showError(errorHandler.getErrorMessage(throwable))
                    }
                },
                onSuccess = { paymentTemplate ->
                    if (isViewAttached) {
                        // The fetched template is changed in place and its notes are replaced
                        // wholesale; an empty text is stored as given.
                        paymentTemplate.notes = text

                        paymentModel.addOrUpdatePaymentTemplate(paymentTemplate)
                            .observeOn(uiScheduler)
                            .subscribe(analytics = analytics,
                                onError = { throwable ->
                                    if (isViewAttached) {
                                        view!!.hideProgressDialog()
                                        view!!.showError(errorHandler.getErrorMessage(throwable))
                                    }
                                },
                                onSuccess = {
                                    if (isViewAttached) {
                                        view!!.hideProgressDialog()
                                        view!!.closeScreen()
                                    }
                                })
                    }
                })

        // Disposes of the previous save, if one is still pending, so a repeated tap leaves only
        // the newest request tracked.
        unSubscribe(subscription)
        view!!.showProgressDialog(null)
        subscription = observable
    }
}
