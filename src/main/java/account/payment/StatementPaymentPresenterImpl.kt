/*
 * Runs the payment of a statement, including multi-factor authentication, for a StatementMfaView.
 * A pay method records the chosen method in the shared StatementPaymentMethodModel and calls
 * executePayment. That method stores the request if needed, submits it, and then either confirms
 * it or hands it to the view for a two-factor check. The view's MFA result stream, subscribed on
 * attach, then confirms, fails or resets the payment. Confirmation shows the statement details and
 * schedules the view to close after 2000 ms, a task that onDetach cancels.
 */
package account.payment

import analytics.AnalyticsTracker
import app.error.ActionErrorHandler
import app.mfa.MfaActivityAction
import app.payment.mapper.PaymentRequestMapper2
import app.payments.PaymentModel
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.resources.ScheduledExecutor
import app.statement.StatementMfaView
import au.com.valrevan.mfa.model.PaymentMfaRequestResult
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.statement.model.StatementPaymentDetails
import au.com.valrevan.ui.Accounts.model.StatementPaymentMethodModel
import app.statement.AccountStatementListHelper
import io.reactivex.Scheduler
import payments.quickpay.QuickPayAction
import java.math.BigDecimal
import io.reactivex.disposables.Disposable

class StatementPaymentPresenterImpl(
        override val accountId: String?,
        override val statementList: AccountStatementList,
        private val paymentModel: PaymentModel,
        private val uiScheduler: Scheduler,
        private val errorHandler: ActionErrorHandler,
        private val analytics: AnalyticsTracker,
        private val paymentMethodModel: StatementPaymentMethodModel,
        private val scheduledExecutor: ScheduledExecutor) : StatementPaymentPresenter() {

    /**
     * Logs the screen view as soon as the presenter is built, before any view attaches.
     */
    init {
        analytics.trackScreenView(QuickPayAction())
    }

    /**
     * The request being paid; executePayment sets it and a cancel clears it.
     */
    private var pendingRequest: PaymentRequest? = null
    /**
     * Read only by canDismiss, so while it is true onBackPressed leaves the view open; errors and
     * cancels clear it, but confirmation does not.
     */
    private var paymentInProgress: Boolean = false
    /**
     * Kept so that onDetach can cancel the delayed close.
     */
    private var closeTask: Runnable? = null

    private fun resetPaymentState() {
        paymentInProgress = false
        pendingRequest = null
        view?.clearMfaInput()
        view?.hideProgressDialog()
        view?.showMfaSuccess()
    }

    private fun canDismiss(): Boolean {
        return !paymentInProgress
    }

    /**
     * With a request, success is shown when store-and-submit emits, and the method returns
     * whenever the subscribe call gives a non-null result; with a null request, success is shown
     * at once without submitting.
     */
    private fun confirmPayment(paymentRequest: PaymentRequest?) {
        if (paymentRequest != null) {
            val postPaymentRequest = paymentModel.storeAndSubmitRequest(paymentRequest)
            if (postPaymentRequest.observeOn(uiScheduler).subscribe(analytics) {
                                showSuccessAndScheduleClose()
                            }
                            != null) {
                return
            }
        }
        showSuccessAndScheduleClose()
    }

    /**
     * Clears the in-progress flag even when no view is attached, but changes the view only when
     * one is attached.
     */
    private fun showError(throwable: Throwable) {
        paymentInProgress = false
        if (isViewAttached) {
            val message = errorHandler.getErrorMessage(throwable)
            view?.hideProgressDialog()
            view?.showMfaNotice(message)
        }
    }

    private fun showSuccessAndScheduleClose() {
        view?.hideProgressDialog()
        view?.resendMfaCode()
        view?.showStatementDetails(statementList)
        // The close runs 2000 ms later and is skipped if the view has detached by then.
        this@StatementPaymentPresenterImpl.closeTask = Runnable {
            if (isViewAttached) {
                view?.close()
            }
        }
        scheduledExecutor.schedule(this@StatementPaymentPresenterImpl.closeTask!!, 2000L)
    }

    override fun onDetach() {
        super.onDetach()
        closeTask?.let(scheduledExecutor::cancel)
    }
    /**
     * Subscribes again on each attach; a null view or a null stream means no subscription is made.
     */
    private fun awaitMfaResult() {
        view?.getMfaResult()?.subscribe(object : SwallowingObserver<PaymentMfaRequestResult>(analytics) {

            override fun onSubscribe(disposable: Disposable) {
                addToComposite(disposable)
            }

            override fun onNext(mfaResult: PaymentMfaRequestResult) {
                when (mfaResult) {
                    is PaymentMfaRequestResult.Success -> {
                        // A missing request DTO maps to null, which makes confirmPayment show
                        // success without submitting anything.
                        val mfaRequest = mfaResult.paymentRequestDto?.let(PaymentRequestMapper2()::toPaymentRequest)
                        // Handle verified two factor authentication

                        confirmPayment(mfaRequest)
                    }
                    is PaymentMfaRequestResult.Fail -> {
                        // Handle failed two factor authentication

                        showError(mfaResult.throwable)
                    }
                    is PaymentMfaRequestResult.Cancel -> {
                        // A cancelled check restores the idle state, so the user can dismiss the
                        // view or try again.
                        resetPaymentState()
                    }
                    PaymentMfaRequestResult.Pending -> {
                        /* Nothing to do while the result is pending */
                    }
                }
            }
        })
    }

    /**
     * Throws when the helper finds no account id; otherwise the view receives the remaining
     * closing balance as the amount and is then closed.
     */
    override fun onPayFullBalance(statements: AccountStatementList) {
        val accountId = AccountStatementListHelper(statements).accountId()
        if (accountId == null) {
            throw IllegalArgumentException("Account id can not be null")
        }

        val closingBalanceLeft = AccountStatementListHelper(statements).closingBalanceLeft
        view?.showPaymentDetails(
                statements,
                StatementPaymentDetails(toAccountId = accountId, amount = closingBalanceLeft)
        )
        view?.close()
    }

    /**
     * Works like onPayFullBalance, except the amount is the remaining minimum repayment.
     */
    override fun onPayMinimumRepayment(statements: AccountStatementList) {
        val accountId = AccountStatementListHelper(statements).accountId()
        if (accountId == null) {
            throw IllegalArgumentException("Account id can not be null")
        }

        val minimumRepaymentLeft = AccountStatementListHelper(statements).minimumRepaymentLeft
        view?.showPaymentDetails(
                statements,
                StatementPaymentDetails(toAccountId = accountId, amount = minimumRepaymentLeft)
        )
        view?.close()
    }

    override fun payViaMethodTwo(amount: BigDecimal, statements: AccountStatementList,
                                 paymentRequest: PaymentRequest?) {
        // Method codes 1 and 2 are read back through getPaymentMethodIndex on the next attach.
        paymentMethodModel.method = 2
        executePayment(amount, statements, paymentRequest)
    }

    override fun payViaMethodOne(amount: BigDecimal, statements: AccountStatementList,
                                 paymentRequest: PaymentRequest?) {
        paymentMethodModel.method = 1
        executePayment(amount, statements, paymentRequest)
    }

    override fun onPaymentDismissed() {
        view?.showMfaSuccess()
        view?.clearMfaInput()
    }

    /**
     * Unlike showError, this also brings back the MFA prompt before showing the message.
     */
    override fun onPaymentError(throwable: Throwable) {
        paymentInProgress = false
        if (isViewAttached) {
            val message = errorHandler.getErrorMessage(throwable)
            view?.showMfaPrompt()
            view?.hideProgressDialog()
            view?.showMfaNotice(message)
        }
    }

    override fun onConfirmPayment(paymentRequest: PaymentRequest) {
        confirmPayment(paymentRequest)
    }

    /**
     * Maps a stored method to a view index. For non-credit-card statements, 0 and 1 map to 0, 2
     * maps to 1, and any other value throws. Credit-card statements always give 1, so method 2 on
     * a card still gives 1.
     */
    fun getPaymentMethodIndex(statements: AccountStatementList, index: Int): Int {
        return if (!AccountStatementListHelper(statements).isCreditCard()) {
            when (index) {
                0, 1 -> 0
                2 -> 1
                else -> throw IllegalArgumentException("$index does not exist ")
            }
        } else {
            1
        }
    }

    override fun onBackPressed() {
        if (canDismiss()) {
            view?.close()
        }
    }

    /**
     * Starts listening for MFA results before showing the attempts; it throws through
     * getPaymentMethodIndex if the stored method is out of range for a non-card statement.
     */
    override fun onAttach(view: StatementMfaView) {
        super.onAttach(view)
        awaitMfaResult()
        view.showMfaAttempts(getPaymentMethodIndex(statementList, paymentMethodModel.method))
    }

    fun executePayment(amount: BigDecimal, statements: AccountStatementList,
                       paymentRequest: PaymentRequest?) {
        // Indicate progress
        view?.showProgressDialog(null)
        view?.showMfaFailure()

        // A given request counts as already stored and is only confirmed. A null one is built from
        // the statement and amount, stored with postPaymentRequest, and the stored copy is then
        // confirmed.
        pendingRequest = paymentRequest
        val paymentSource = pendingRequest.let {
            // Without a stored request, one is created and stored first
            if (paymentRequest == null) {

                // Prepare the payment request
                pendingRequest = AccountStatementListHelper(statements).let {
                    PaymentRequest.createInternalTransfer(
                            it.accountId(),
                            it.payeeId(),
                            statements.accountFrom.id,
                            statements.accountFrom.accountName,
                            statements.accountFrom.effectiveAccountName,
                            amount)
                }

                // Store the payment request, then submit the stored one
                paymentModel.postPaymentRequest(accountId, pendingRequest!!)
                        .flatMap { paymentRequest -> paymentModel.postConfirmPaymentRequest(accountId, paymentRequest) }

            } else {
                // Submit the already stored payment request
                paymentModel.postConfirmPaymentRequest(accountId,
                        paymentRequest)
            }
        }

        // Execute the payment
        paymentInProgress = true

        // The in-progress flag is set before subscribing, so back presses are blocked from here on
        // even if the source fails at once.
        paymentSource.observeOn(uiScheduler).subscribe(object: SwallowingSingleObserver<PaymentRequest>(analytics) {
            override fun onSubscribe(disposable: Disposable) {
                addToComposite(disposable)
            }

            override fun onSuccess(paymentRequest: PaymentRequest) {
                // The payment stays in progress while the view runs a two-factor check or while
                // confirmation proceeds.
                paymentInProgress = true

                if (isViewAttached) {
                    // Handle two factor authentication
                    if (paymentRequest.requiresTwoFaAuthentication()) {
                        view?.showTwoFaResult(paymentRequest)
                    } else {
                        confirmPayment(paymentRequest)
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // An MFA action error keeps the payment in progress and shows the view the
                // activity and action to complete, rather than an error message.
                if (throwable is MfaActivityAction) {
                    paymentInProgress = true
                    view?.showMfaMessage(throwable.activityId, throwable.mfaAction)
                } else {
                    showError(throwable)
                }
            }

        })
    }

    companion object
}
