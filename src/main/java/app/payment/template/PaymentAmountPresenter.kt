/*
 * Edits and saves the amount on a stored payment template for a PayeeTemplateView. On attach it
 * tracks the screen, starts copying the text the view emits into amountText, and loads the
 * template so a saved amount and its payee can be shown. onConfirm normalises amountText and
 * clears the form for empty, zero or unparseable values. Otherwise it refetches the template, sets
 * its amount and saves it. The subscription field stops a second save from starting while one is
 * still running.
 */
package app.payment.template

import app.analytics.screens.EnterAmountEditScreen
import app.payment.PayeeTemplateView
import app.payments.PaymentModel
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver

import au.com.valrevan.repository.payment.model.Payee

import com.valrevan.service.api.payment.model.PaymentTemplateDto

import analytics.AnalyticsTracker
import payee.PayeeMapper
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import java.math.BigDecimal

class PaymentAmountPresenter(
    private val mUiScheduler: Scheduler,
    private val mPaymentModel: PaymentModel,
    private val mPaymentTemplateId: String,
    private val mAnalytics: AnalyticsTracker
) : BaseAmountPresenter() {

    companion object {
        /**
         * ZERO and DOT let a lone decimal point, or one with no leading digit, be padded before
         * parsing.
         */
        private const val ZERO = "0"
        private const val DOT = "."
    }

    /**
     * Set by doOnSuccess in loadPaymentTemplate, so it is filled before that observer's onSuccess
     * reads it with !!.
     */
    private var paymentTemplate: PaymentTemplateDto? = null
    /**
     * Non-null only between a save's onSubscribe and its onSuccess or onError.
     */
    private var subscription: Disposable? = null
    /**
     * Latest amount text, taken from the view's stream or the loaded template; empty until either
     * arrives.
     */
    private var amountText = ""

    private fun loadPaymentTemplate() {
        mPaymentModel.getPaymentTemplate(mPaymentTemplateId)
            .observeOn(mUiScheduler)
            .doOnSuccess { paymentTemplate = it }
            .subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>() {
                override fun onSuccess(paymentTemplateDto: PaymentTemplateDto) {
                    if (!isViewAttached) {
                        return
                    }
                    // The amount and the payee are shown only when the template has a saved
                    // amount; the !! calls throw if recipient or toPayee is null.
                    if (paymentTemplate!!.amount != null) {
                        // Update amount with saved amount
                        amountText = paymentTemplate!!.amount!!.toString()
                        // Refresh view to show amount
                        showAmountOnView()
                        // Show payee on screen
                        val payee: Payee = PayeeMapper().transform(paymentTemplate!!.recipient!!.toPayee!!)
                        view?.showPayee(payee)
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    if (!isViewAttached) {
                        return
                    }
                    // When the load fails, the screen falls back to the payee list.
                    view?.showPayeeList()
                }

                override fun onSubscribe(disposable: Disposable) {
                    addSubscription(disposable)
                }
            })
    }

    private fun subscribeToAmountChanges() {
        view?.observePayeeName()
            ?.observeOn(mUiScheduler)
            ?.subscribe(object : SwallowingObserver<String>(mAnalytics) {
                override fun onNext(amount: String) {
                    amountText = amount
                }

                override fun onSubscribe(disposable: Disposable) {
                    addSubscription(disposable)
                }
            })
    }

    private fun showAmountOnView() {
        view?.setPayeeName(amountText)
    }

    override fun onConfirm() {
        if (!isViewAttached) {
            return
        }
        if (amountText.isEmpty()) {
            view?.clearForm()
            return
        }
        // Examples: "." becomes "0" and is then rejected as zero; ".5" becomes ".50" and parses as
        // 0.50.
        if (amountText == DOT) {
            amountText = ZERO
        } else if (amountText.startsWith(DOT)) {
            amountText += ZERO
        }
        // The try also covers building the save chain; BigDecimal throws NumberFormatException on
        // text such as "1.2.3", which lands in the catch and clears the form.
        try {
            // A value like "0.00" parses but equals 0.0, so it is handled like empty input.
            if (BigDecimal(amountText).toDouble() == 0.0) {
                view?.clearForm()
                return
            }
            // While d() on the running save's subscription reports false, further confirms are
            // ignored. A null subscription, meaning no save is running, lets the save go ahead.
            if (subscription?.isDisposed() == false) {
                return
            }
            // Refetches the template rather than reusing paymentTemplate; map reads amountText
            // when the fetched template arrives, not when confirm was pressed.
            mPaymentModel.getPaymentTemplate(mPaymentTemplateId)
                .map { it.apply { amount = BigDecimal(amountText) } }
                .flatMap { mPaymentModel.addOrUpdatePaymentTemplate(it) }
                .observeOn(mUiScheduler)
                .subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(mAnalytics) {

                    override fun onSuccess(paymentTemplateDto: PaymentTemplateDto) {
                        // Clearing the field lets the next confirm start a new save.
                        subscription = null
                        view?.showTemplate(paymentTemplateDto)
                        view?.showPayeeList()
                    }

                    override fun onError(throwable: Throwable) {
                        subscription = null
                        super.onError(throwable)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        // Stored here instead of being passed to addSubscription, because this
                        // field is what the in-progress guard checks.
                        subscription = disposable
                    }
                })
        } catch (ignore: Exception) {
            view?.clearForm()
        }
    }

    override fun onRefresh() {
        if (!isViewAttached) {
            return
        }
        view?.showPayeeList()
    }

    /**
     * super.onAttach runs first. Every attach then tracks the screen view and subscribes to the
     * amount stream before the template load starts.
     */
    override fun onAttach(view: PayeeTemplateView) {
        super.onAttach(view)
        mAnalytics.trackScreenView(EnterAmountEditScreen())
        subscribeToAmountChanges()
        loadPaymentTemplate()
    }
}
