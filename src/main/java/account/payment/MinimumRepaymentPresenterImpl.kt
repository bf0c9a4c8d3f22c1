/*
 * Manages a minimum-repayment flow for a statement. It computes the minimum and remaining
 * repayment through AccountStatementListHelper and sets up the payment view on attach. It can also
 * post one internal transfer of the remaining minimum from the statement's source account. The
 * paymentStarted flag stops submitPayment from posting again while a post is outstanding or after
 * one succeeds. The result of a successful post is kept in paymentRequest, which onPayClicked
 * later passes to the payment summary, and results are observed on the UI scheduler.
 */
package account.payment

import analytics.AnalyticsTracker
import app.payments.PaymentModel
import app.statement.PaymentView
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import app.reactive.SwallowingSingleObserver
import app.statement.AccountStatementListHelper
import app.util.FormatUtils
import java.math.BigDecimal
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class MinimumRepaymentPresenterImpl(
        private val clientId: String?,
        private val statementList: AccountStatementList,
        private val paymentModel: PaymentModel,
        private val schedulerUi: Scheduler,
        private val analytics: AnalyticsTracker) : MinimumRepaymentPresenter() {

    private val statementCalculator = AccountStatementListHelper(statementList)

    /**
     * Set just before posting and cleared only when the post fails.
     */
    private var paymentStarted = false

    /**
     * Holds the request returned by a successful post; it is null until then and is passed to the
     * summary as it stands.
     */
    private var paymentRequest: PaymentRequest? = null

    override fun showStatement() {
        view?.showStatements(statementList)
    }

    override fun onPayClicked() {
        val minimumRepaymentLeft = statementCalculator.minimumRepaymentLeft
        if (statementList.accountFrom.let { canAffordRepayment(minimumRepaymentLeft, it) }) {
            view?.showPaymentSummary(minimumRepaymentLeft, statementList, paymentRequest)
        } else {
            view?.showStatements(statementList)
        }
    }

    /**
     * Does nothing when no view is attached; submitPayment itself makes no such check.
     */
    override fun preparePayment() {
        if (isViewAttached) {
            submitPayment()
        }
    }

    /**
     * Zero or negative remaining means nothing is owed, for example an overpaid statement with -5
     * left.
     */
    fun isNoRepaymentDue(minimumRepaymentLeft: BigDecimal) = minimumRepaymentLeft <= BigDecimal.ZERO

    /**
     * True when part of the minimum is already paid: 20 left of a 50 minimum gives true.
     */
    fun isBelowMinimumRepayment(minimumRepaymentLeft: BigDecimal, minimumRepayment: BigDecimal) =
            minimumRepaymentLeft < minimumRepayment

    fun canAffordRepayment(minimumRepaymentLeft: BigDecimal, accountFrom: Account) =
            minimumRepaymentLeft <= accountFrom.effectiveAvailableBalance

    private fun isPaymentStarted() = paymentStarted

    override fun onAttach(view: PaymentView) {
        super.onAttach(view)

        var minimumRepaymentLeft = statementCalculator.minimumRepaymentLeft
        val minimumRepayment = statementCalculator.minimumRepayment
        // With nothing due, the view shows a confirmation with the minimum amount and any BSB
        // error from the helper; otherwise it shows the review state with the source account and
        // the remaining amount.
        if (isNoRepaymentDue(minimumRepaymentLeft)) {
            view.showConfirmation()
            view.showPayeeName(FormatUtils.formatCurrency(minimumRepayment))
            val bsb = statementCalculator.bsbError()
            if (bsb != null) {
                view.showBsbError(bsb)
            }
        } else {
            view.showReview()
            val accountFrom = statementList.accountFrom
            view.showAccount(accountFrom)
            view.showAmountError(FormatUtils.formatCurrency(minimumRepaymentLeft))
            // A part-paid minimum disables submit and a full one enables it, but this choice is
            // made before the affordability check below.
            if (isBelowMinimumRepayment(minimumRepaymentLeft, minimumRepayment)) {
                view.hideLoading()
                view.showBpayReference(FormatUtils.formatCurrency(minimumRepayment))
                view.setSubmitEnabled(false)
            } else {
                view.showSuccess()
                view.hideKeyboard()
                view.setSubmitEnabled(true)
            }
            // This runs after the branch above, so an unaffordable amount disables submit even
            // when the full minimum is still due: 50 left against 30 available ends with submit
            // disabled.
            if (canAffordRepayment(minimumRepaymentLeft, accountFrom)) {
                view.showCount(R.string.statement_popup_btn_pay_now)

                view.showEmptyState()
            } else {
                view.showPosition(R.string.pay_statement_not_enough_fund)
                view.setSubmitEnabled(false)
                view.showCount(R.string.statement_popup_btn_modify_payment)
            }

        }
    }

    fun submitPayment() {
        val minimumRepaymentLeft = statementCalculator.minimumRepaymentLeft
        // Submits at most once per presenter, since paymentStarted is only reset when a post fails. It also
        // requires an amount owed that the source account covers, and the amount is the remaining
        // minimum.
        if (!isPaymentStarted() && !isNoRepaymentDue(minimumRepaymentLeft) && canAffordRepayment(minimumRepaymentLeft, statementList.accountFrom)) {
            paymentStarted = true
            // The transfer goes from the statement's source account to the helper's account and
            // payee ids, for exactly the remaining minimum.
            val paymentRequest = PaymentRequest.createInternalTransfer(
                    statementCalculator.accountId(),
                    statementCalculator.payeeId(),
                    statementList.accountFrom.id,
                    statementList.accountFrom.accountName,
                    statementList.accountFrom.effectiveAccountName,
                    minimumRepaymentLeft
            )
            paymentModel.postPaymentRequest(clientId, paymentRequest).observeOn(schedulerUi)
                    .subscribe(object : SwallowingSingleObserver<PaymentRequest>(analytics) {
                        override fun onSubscribe(disposable: Disposable) {
                            addToComposite(disposable)
                        }

                        // Keeps the returned copy of the request; paymentStarted stays true, so no
                        // second post follows.
                        override fun onSuccess(paymentRequest: PaymentRequest) {
                            this@MinimumRepaymentPresenterImpl.paymentRequest = paymentRequest
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Clearing the flag lets a later submitPayment call try again.
                            paymentStarted = false
                        }
                    })
        }
    }

    companion object
}
