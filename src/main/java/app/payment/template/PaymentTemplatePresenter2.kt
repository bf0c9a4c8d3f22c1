/*
 * Drives a screen that shows a saved payment template and lets the user change the payee
 * reference. onAttach tracks a screen view and then loads the template to fill in the view.
 * onViewReady takes the name entered in the view and writes it into both the template's reference
 * and its payee's reference. It then saves the template and shows the saved result. Results are
 * delivered on the UI scheduler, and errors go to SwallowingSingleObserver.
 */
package app.payment.template

import analytics.AnalyticsTracker
import app.analytics.screens.EnterCrnEditScreen
import app.payment.PaymentDetailsView
import app.payments.PaymentModel
import app.reactive.SwallowingSingleObserver
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Scheduler
import payee.PayeeMapper
import io.reactivex.disposables.Disposable

class PaymentTemplatePresenter2(private val mSchedulerUi: Scheduler,
                                private val mPaymentModel: PaymentModel,
                                private val mPaymentTemplateId: String,
                                private val mAnalytics : AnalyticsTracker) : PaymentViewPresenter() {

    override fun onAttach(view: PaymentDetailsView) {
        super.onAttach(view)
        this.mAnalytics.trackScreenView(EnterCrnEditScreen())
        loadTemplate()
    }

    /**
     * Holds the save started by onViewReady so that a repeat call made while it is still running
     * is ignored; unlike the load, it is not registered through addSubscription.
     */
    private var subscription: Disposable? = null

    override fun onViewReady() {
        if (!isViewAttached()) return

        // An empty name shows a confirmation instead of saving; a null view or a null name makes
        // this check false, so the save goes ahead.
        if (view?.getPayeeName()?.isEmpty() == true) {
            view?.showConfirmation()
            return
        }

        // An update that is still running is not started again
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed()) return

        // The template is fetched again rather than reused from loadTemplate, then changed in map
        // and passed to addOrUpdatePaymentTemplate.
        mPaymentModel
                .getPaymentTemplate(mPaymentTemplateId)
                .map { paymentTemplateDto ->
                    val newReferenceName = view?.getPayeeName()

                    // map runs before observeOn, so it reads the view on whatever thread
                    // getPaymentTemplate emits on; if the view is gone by then, the reference
                    // becomes null.
                    paymentTemplateDto.reference = newReferenceName

                    // A template without a recipient or payee makes !! throw inside map, which
                    // turns the chain into an error for the observer.
                    val recipient = paymentTemplateDto.recipient!!
                    val payee = recipient.toPayee!!
                    payee.reference = newReferenceName

                    paymentTemplateDto
                }
                .flatMap { mPaymentModel.addOrUpdatePaymentTemplate(it) }
                .observeOn(mSchedulerUi)
                .subscribe(object: SwallowingSingleObserver<PaymentTemplateDto>(mAnalytics) {
                    override fun onSuccess(paymentTemplateDto: PaymentTemplateDto) {
                        view?.showTemplateDetails(paymentTemplateDto)
                        view?.dismissDialog()
                    }

                    // Keeps the disposable for the in-flight check at the top of onViewReady.
                    override fun onSubscribe(d: Disposable) {
                        this@PaymentTemplatePresenter2.subscription = d
                    }
                })
    }

    override fun onPaymentAccepted() {
        if (!isViewAttached()) {
            return
        }

        view?.dismissDialog()
    }

    private fun loadTemplate() {
        mPaymentModel
                .getPaymentTemplate(mPaymentTemplateId)
                .observeOn(mSchedulerUi)
                .subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(mAnalytics) {

                    override fun onSuccess(paymentTemplateDto: PaymentTemplateDto) {
                        if (!isViewAttached()) {
                            return
                        }

                        val reference = paymentTemplateDto.reference
                        if (reference != null) {
                            // When the stored reference is present, it is passed to
                            // showPayeeNameError.
                            view?.showPayeeNameError(reference)
                        }

                        // A missing recipient or payee makes !! throw here, inside onSuccess.
                        val toPayee = paymentTemplateDto.recipient!!.toPayee

                        val payee = PayeeMapper().transform(toPayee!!)

                        view?.showPayeeDetails(payee)
                    }

                    // After the base observer has handled a load error, the dialog is dismissed if
                    // the view is still attached.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (!isViewAttached()) {
                            return
                        }

                        view?.dismissDialog()
                    }

                    override fun onSubscribe(d: Disposable) {
                        this@PaymentTemplatePresenter2.addSubscription(d)
                    }

                })
    }
}
