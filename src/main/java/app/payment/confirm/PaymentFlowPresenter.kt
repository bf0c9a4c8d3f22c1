/*
 * Drives a multi-step payment flow. Each user action asks the navigator to move to a step, the
 * result is observed on the UI scheduler, and the step decides what the view does. Every
 * navigation error ends in showNoPayees. The current payment request lives in a BehaviorSubject,
 * and it is saved to and restored from the Bundle along with the navigator's own state.
 */
package app.payment.confirm

import android.os.Bundle
import analytics.AnalyticsTracker
import app.payees.PayeeView
import app.payment.flow.HasActivityLauncher.PaymentCallback
import app.payment.flow.PaymentFlowNavigator
import app.payment.flow.PaymentStep
import app.payments.PaymentModel
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.repository.payment.model.PaymentRequest
import io.reactivex.Scheduler
import payee.PayeeMapper
import reactive.subject.BehaviorSubject
import java.io.Serializable

class PaymentFlowPresenter(
        private val paymentRequest: BehaviorSubject<PaymentRequest>,
        private val paymentFlowNavigator: PaymentFlowNavigator,
        private val paymentModel: PaymentModel,
        private val analytics: AnalyticsTracker,
        private val uiScheduler: Scheduler) : AbstractPayeePresenter2() {

    /**
     * Retry always jumps back to the NEW_PAYEE step rather than repeating the last move.
     */
    override fun onRetry(callback: PaymentCallback?) {
        paymentFlowNavigator.moveToStep(PaymentStep.NEW_PAYEE)
                .observeOn(uiScheduler)
                .subscribe(analytics, onError = { view?.showNoPayees() }) { handleStep(it, callback) }
    }

    override fun onLoadNextPage(callback: PaymentCallback?) {
        paymentFlowNavigator.moveToNextStep()
                .observeOn(uiScheduler)
                .subscribe(analytics, onError = { view?.showNoPayees() }) { handleStep(it, callback) }
    }

    /**
     * Moves to PAYEE_EDITOR and confirms the payee with false, unlike the PayID path, which passes
     * true.
     */
    override fun onPayeeSelected(payee: Payee, callback: PaymentCallback?) {
        paymentFlowNavigator.moveToStep(PaymentStep.PAYEE_EDITOR)
                .observeOn(uiScheduler)
                .subscribe(analytics, onError = { view?.showNoPayees() }) {
                    view?.confirmPayee(payee, false, null)
                }
    }

    /**
     * The navigator gives back a single step here, so it is wrapped in a list and handled without
     * a callback.
     */
    override fun onLoadPreviousPage(callback: PaymentCallback?) {
        paymentFlowNavigator.moveToPreviousStep()
                .observeOn(uiScheduler)
                .subscribe(analytics, onError = { view?.showNoPayees() }) { handleStep(listOf(it), null) }
    }

    /**
     * Only the first step picks the action, but the whole list goes to showPayeeList; an empty
     * list would make first() throw.
     */
    private fun handleStep(steps: List<PaymentStep>, callback: PaymentCallback?) {
        when (steps.first()) {
            PaymentStep.PAYMENT_FINISHED, PaymentStep.PAYMENT_START -> view?.close()
            PaymentStep.VERIFY_PAYID -> loadVerifyPayId(callback)
            PaymentStep.NOT_FOUND -> view?.showNoPayees()
            else -> view?.showPayeeList(steps, callback)
        }
    }

    /**
     * The payee comes from the default template's recipient.
     */
    private fun loadVerifyPayId(callback: PaymentCallback?) {
        paymentModel.defaultPaymentTemplate
                .observeOn(uiScheduler)
                .doOnSuccess {
                    it.recipient?.toPayee?.let { payeeDto ->
                        if (payeeDto.paymentType != "npp") {
                            // Throwing inside doOnSuccess sends the error to onError, so a
                            // recipient that is not npp, or a missing one, shows no payees.
                            throw RuntimeException("Selected payable is not PayId")
                        }
                        // true marks this confirmation as coming from PayID verification.
                        view?.confirmPayee(PayeeMapper().transform(payeeDto), true, null)
                    } ?: throw RuntimeException("Unable to find selected PayId")
                }
                .subscribe(analytics, onError = { view?.showNoPayees() })
    }

    override fun onAttach(view: PayeeView) {
        super.onAttach(view)
        // Only a flow still at PAYMENT_START advances by itself; a restored flow at a later step
        // keeps its place.
        if (paymentFlowNavigator.getCurrentStep() == PaymentStep.PAYMENT_START) {
            onLoadNextPage()
        }
    }

    /**
     * A null bundle or missing status leaves the subject as it is; a saved request is pushed back
     * before the navigator restores its step.
     */
    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        (savedInstanceState?.getSerializable(PAYMENT_INSTANCE_STATE) as PaymentStatus?)?.let { status ->
            status.paymentRequest?.let { paymentRequest.onNext(it) }
        }
        paymentFlowNavigator.restoreInstanceState(savedInstanceState)
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // The subject's current value, which may be null, is wrapped so it can be stored as one
        // Serializable entry.
        outState.putSerializable(PAYMENT_INSTANCE_STATE, PaymentStatus(paymentRequest.value))
        paymentFlowNavigator.saveInstanceState(outState)
    }

    /**
     * Serializable wrapper that lets the payment request go into the Bundle under one key.
     */
    data class PaymentStatus(val paymentRequest: PaymentRequest?) : Serializable

    companion object {
        /**
         * Bundle key shared by saveInstanceState and restoreInstanceState.
         */
        private const val PAYMENT_INSTANCE_STATE = "payment_instance_status"
    }
}
