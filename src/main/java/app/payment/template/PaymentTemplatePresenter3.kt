/*
 * Presenter for a payment-template form that prefills amount and payee from a stored template and
 * saves a new amount back to it. On attach it records a screen view, loads the template if the
 * amount field is empty, and watches amount text to toggle progress and errors. submit re-fetches
 * the template, writes the amount into eft and saves it. The in-flight Disposable is kept so
 * repeat submits are ignored meanwhile.
 */
package app.payment.template

import analytics.AnalyticsTracker
import au.com.valrevan.repository.payment.model.Payee
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Scheduler
import payee.PayeeMapper
import app.payments.PaymentModel
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import io.reactivex.disposables.Disposable
import app.analytics.screens.EnterEftEditScreen
import app.payment.PaymentFormView

class PaymentTemplatePresenter3(
        private val uiScheduler: Scheduler,
        private val mPaymentModel: PaymentModel,
        private val mPaymentTemplateId: String,
        private val mAnalytics: AnalyticsTracker) : TemplateBasePresenter() {

    /**
     * Set and undisposed only while a submit chain runs; reset to null in onSuccess and onError.
     */
    private var subscription: Disposable? = null

    override fun onAttach(view: PaymentFormView) {
        super.onAttach(view)
        mAnalytics.trackScreenView(EnterEftEditScreen())

        loadTemplateDetails()
        observeTextValidity()
    }

    /**
     * Skips the fetch when the amount field already holds text, so a typed amount isn't
     * overwritten.
     */
    private fun loadTemplateDetails() {
        val eft = view?.getAmountText() ?: ""
        if (eft.isEmpty()) {
            mPaymentModel.getPaymentTemplate(mPaymentTemplateId)
                    .observeOn(uiScheduler)
                    .subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(mAnalytics) {

                        override fun onSuccess(paymentTemplateDto: PaymentTemplateDto) {
                            // The response can arrive after the view detaches, so it is dropped
                            // then.
                            if (!isViewAttached()) {
                                return
                            }

                            // eft is optional, prefill amount field if exists
                            val eft = paymentTemplateDto.eft
                            eft?.let { view?.setAmount(it) }

                            val payee: Payee = PayeeMapper().transform(paymentTemplateDto.recipient!!.toPayee!!)
                            view?.showPayee(payee)
                        }

                        override fun onError(e: Throwable) {
                            // super.onError runs before the attachment check, so the base observer
                            // built with mAnalytics still sees the error.
                            super.onError(e)
                            if (!isViewAttached()) {
                                return
                            }
                            view?.dismissFormDialog()
                        }

                        override fun onSubscribe(d: Disposable) {
                            // Hands the disposable to addToComposite rather than keeping it
                            // locally.
                            d.addToComposite()
                        }
                    })
        }
    }

    private fun observeTextValidity() {
        view?.observeAmount()?.observeOn(uiScheduler)
                ?.subscribe(object : SwallowingObserver<String>(mAnalytics) {

                    override fun onNext(t: String) {
                        // Blank text while the view is invalid hides progress; non-blank text
                        // while valid clears errors; the other two combinations change nothing.
                        val amountEntered = !t.isBlank()
                        view?.apply {
                            if (!isValid() && !amountEntered) {
                                hideProgress()
                            } else if (isValid() && amountEntered) {
                                clearErrors()
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        d.addToComposite()
                    }
                })
    }

    override fun submit() {
        if (!isViewAttached()) return

        val amount = view?.getAmountText() ?: ""
        // An empty amount shows progress and stops before any network call.
        if (amount.isEmpty()) {
            view?.showProgress()
            return
        }

        // An earlier submission is still running
        if (subscription?.isDisposed() == false) return

        mPaymentModel
                .getPaymentTemplate(mPaymentTemplateId)
                .map {
                    // Mutates the freshly fetched template so only eft differs from it when saved.
                    it.eft = amount
                    it
                }
                .flatMap { mPaymentModel.addOrUpdatePaymentTemplate(it) }
                .observeOn(uiScheduler).subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(mAnalytics) {

                    override fun onSubscribe(d: Disposable) {
                        // Kept here, not in the composite, so submit can tell whether this save is
                        // still running.
                        subscription = d
                    }

                    override fun onSuccess(paymentTemplateDto: PaymentTemplateDto) {
                        // Cleared before updating the view so a later submit is accepted.
                        subscription = null
                        view?.showTemplateForm(paymentTemplateDto)
                        view?.dismissFormDialog()
                    }

                    override fun onError(e: Throwable) {
                        subscription = null
                        super.onError(e)
                    }

                })
    }

    override fun cancel() {
        // Closes the form dialog only while a view is attached.
        if (!isViewAttached()) return
        view?.dismissFormDialog()
    }
}
