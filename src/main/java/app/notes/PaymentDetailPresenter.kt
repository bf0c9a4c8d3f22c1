/*
 * Edits the end-to-end reference of the payment template identified by paymentId. onAttach stores
 * the view, records a screen view and loads the template to show its current reference.
 * setReference reloads the template, writes the new text into it and saves it, keeping a progress
 * dialog open until the save succeeds or fails. onDetach disposes the load and the save's template
 * fetch.
 */
package app.notes

import analytics.AnalyticsTracker
import app.category.UpdateReferenceAction
import category2.ProgressDialogView
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import app.common.orEmpty
import app.error.DefaultErrorHandler
import io.reactivex.Scheduler
import app.payments.PaymentModel
import app.reactive.SwallowingSingleObserver
import io.reactivex.disposables.Disposable

class PaymentDetailPresenter(
    private val paymentModel: PaymentModel,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val errorHandler: DefaultErrorHandler,
    private val paymentId: String,
) : ReferencePresenter() {
    /**
     * Set in onAttach; the !! uses in the observers rely on onAttach having run.
     */
    private var attachedView: ProgressDialogView? = null
    private var loadSubscription: Disposable? = null
    private var saveSubscription: Disposable? = null

    override fun setReference(text: String) {
        if (!isViewAttached()) {
            return
        }
        val singleAsSingle = paymentModel.getPaymentTemplate(paymentId).observeOn(uiScheduler)
        singleAsSingle.subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(analytics) {

            override fun onError(th: Throwable) {
                super.onError(th)
                if (!isViewAttached()) {
                    return
                }
                attachedView!!.hideProgressDialog()
                attachedView!!.showHint(errorHandler.getErrorMessage(th))
            }

            override fun onSubscribe(d: Disposable) {
                // Disposes a previous save fetch still in flight before showing the dialog for
                // this one.
                unSubscribe(saveSubscription)
                attachedView!!.showProgressDialog(null)
                saveSubscription = d
            }

            override fun onSuccess(payment: PaymentTemplateDto) {
                if (!isViewAttached()) {
                    return
                }
                // Blank text, such as spaces only, keeps the template's existing reference, and
                // the template is still saved.
                if (!text.isBlank()) {
                    payment.endToEndId = text
                }
                // Both the error and success paths hide the dialog, then report either
                // errorHandler's message or showSuccessful.
                paymentModel
                    .addOrUpdatePaymentTemplate(payment)
                    .observeOn(uiScheduler)
                    .doOnError { th ->
                        if (isViewAttached()) {
                            attachedView!!.hideProgressDialog()
                            attachedView!!.showHint(errorHandler.getErrorMessage(th))
                        }
                    }
                    .subscribe(analytics) {
                    if (isViewAttached()) {
                        attachedView!!.hideProgressDialog()
                        attachedView!!.showSuccessful()
                    }
                }
            }


        })
    }

    override fun onAttach(view: ProgressDialogView) {
        super.onAttach(view)
        analytics.trackScreenView(UpdateReferenceAction())
        attachedView = view
        // A null reference goes through orEmpty before reaching the UI thread.
        val single = paymentModel.getPaymentTemplate(paymentId)
        val single2 = single
            .map { paymentTemplateDto: PaymentTemplateDto -> paymentTemplateDto.endToEndId.orEmpty() }
            .observeOn(uiScheduler)
        single2.subscribe(object : SwallowingSingleObserver<String>(analytics) {

            override fun onError(th: Throwable) {
                super.onError(th)
                if (!isViewAttached()) {
                    return
                }
                attachedView!!.showHint(errorHandler.getErrorMessage(th))
            }

            override fun onSubscribe(d: Disposable) {
                // Stored only so onDetach can dispose it; this load shows no progress dialog.
                loadSubscription = d
            }

            override fun onSuccess(message: String) {
                if (!isViewAttached()) {
                    return
                }
                message?.let {
                    attachedView!!.showMessage(it)
                }

            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        unSubscribe(loadSubscription)
        unSubscribe(saveSubscription)
    }
}
