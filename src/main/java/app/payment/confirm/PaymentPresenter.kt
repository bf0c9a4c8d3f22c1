/*
 * Drives a credit card repayment screen: on attach it refreshes a token, builds validators from
 * the view's resources, then loads the default payment template and chains account and repayment
 * lookups into the dial limits shown to the user. fetchPayment also stores the template id, and
 * onPaymentScheduleClick needs that id before it can show its caption dialog. Both click handlers
 * first write the chosen amount into the template and save it. onNextClick then builds and posts a
 * PaymentRequest and, on success, pushes it into the shared BehaviorSubject before navigating on.
 */
package app.payment.confirm

import accounts.AccountRepository
import accountselector.CreditCardRepaymentView
import accountselector.CreditCardRepaymentView.AlertType
import accountselector.CreditCardRepaymentView.CreditCardRepaymentDialAmounts
import analytics.AnalyticsTracker
import app.error.ActionErrorHandler
import app.payment.template.InternalTransferPresenter
import app.payment.validation.AmountValidator
import app.payment.validation.CrnValidator
import app.payment.validation.EftValidator
import app.payment.validation.InsufficientFundsValidator
import app.payment.validation.PaymentFieldConverter
import app.payment.validation.PaymentTemplateValidator
import app.payment.validation.ScheduledDateValidator
import app.payment.validation.ServiceErrorMapper
import app.payments.PaymentModel
import app.time.TimeSource
import app.token.TokenProvider
import au.com.afg.R
import au.com.valrevan.repository.payment.model.PaymentRequest
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import java.math.BigDecimal
import java.security.InvalidParameterException

internal class PaymentPresenter(
    private val paymentRequest: BehaviorSubject<PaymentRequest>,
    private val uiScheduler: Scheduler,
    private val paymentModel: PaymentModel,
    private val accountsRepository: AccountRepository,
    private val rsaRepository: TokenProvider,
    private val fieldToValidateConverter: PaymentFieldConverter,
    private val errorHandler: ActionErrorHandler,
    private val includeFees: Boolean,
    private val includeInterest: Boolean,
    private val kronosRepository: TimeSource,
    private val analytics: AnalyticsTracker
) : AmountEntryPresenter() {

    /**
     * Hides any open progress dialog before leaving, so it does not outlive the screen.
     */
    override fun onBackPressed() {
        view?.hideProgressDialog()
        view?.goBack()
    }

    /**
     * Built in onAttach because the mappers need the view's resources; reading a lateinit property
     * before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var serviceErrorMapper: ServiceErrorMapper
    private lateinit var paymentTemplateValidator: PaymentTemplateValidator
    /**
     * Set only when a fetched template has a non-null id, which is why onPaymentScheduleClick
     * checks isInitialized before reading it.
     */
    private lateinit var paymentTemplateDtoId: String // id of the loaded payment template, shown with the caption dialog

    override fun onAttach(view: CreditCardRepaymentView) {
        super.onAttach(view)
        // The token refresh runs on its own subscription, and nothing below waits for it to
        // finish.
        rsaRepository.updateToken(view.requireHostActivity()).subscribe(analytics)

        paymentTemplateValidator = PaymentTemplateValidator(
            view.getResources(),
            fieldToValidateConverter,
            InsufficientFundsValidator(),
            ScheduledDateValidator(),
            EftValidator()
        )

        serviceErrorMapper = ServiceErrorMapper(
            errorHandler,
            view.getResources(),
            InsufficientFundsValidator(),
            ScheduledDateValidator(),
            AmountValidator(),
            CrnValidator(),
            EftValidator()
        )

        fetchPayment()
    }

    /**
     * Any InvalidParameterException thrown inside a flatMap becomes an error of the Single and
     * ends in onError, so every missing id, balance or repayment shows the same generic error.
     */
    private fun fetchPayment() {
        val template = paymentModel.defaultPaymentTemplate

        // The id and schedule are applied here, before the account lookups, so they reach the view
        // even if a later step fails.
        template.observeOn(uiScheduler)
            .doOnSuccess {
                it.id?.let { template ->
                    paymentTemplateDtoId = template
                }

                it.scheduleDto?.let { scheduleDto ->
                    view?.showPaymentSchedule(scheduleDto, kronosRepository.nowMillis())
                }
            }

            .flatMap { payment ->
                val fromAccountId = payment.fromAccountId
                val toAccountId = payment.recipient?.toAccountId

                if (fromAccountId == null) {
                    throw InvalidParameterException("Invalid fromAccountId: $fromAccountId")
                }

                if (toAccountId == null) {
                    throw InvalidParameterException("Invalid toAccountId: $toAccountId")
                }

                // firstOrError takes the first emitted detail of each account stream and errors if
                // a stream completes without emitting.
                val fromAccount = accountsRepository.observeAccountDetail(fromAccountId).firstOrError()
                val toAccount = accountsRepository.observeAccountDetail(toAccountId).firstOrError()
                val amountToPay = Single.just(payment.amount)

                // zip emits once all three sources succeed and fails as soon as any one of them
                // fails.
                Single.zip(fromAccount, toAccount, amountToPay) { fromAccount, toAccount, amountToPay ->
                    Triple(fromAccount, toAccount, amountToPay)
                }
            }

            .flatMap { (from, to, amountToPay) ->
                val fromAccountAvailableBalance = from.model?.effectiveAvailableBalance
                val toAccountResourceId = to.model?.resourceId

                if (fromAccountAvailableBalance == null) {
                    throw InvalidParameterException("Invalid fromAccountAvailableBalance: $fromAccountAvailableBalance")
                }

                // isNullOrBlank rejects null, empty and whitespace-only ids.
                if (toAccountResourceId.isNullOrBlank()) {
                    throw InvalidParameterException("Invalid toAccountResourceId: $toAccountResourceId")
                }

                // Only the destination account is queried, so the result list is expected to hold
                // the matching record.
                accountsRepository.getPayIdStatuses(
                    listOf(toAccountResourceId), false
                ).map { repaymentList ->
                    // pick the repayment that belongs to the destination account
                    val repaymentForAccount =
                        repaymentList.items().firstOrNull { it.resourceId == toAccountResourceId }

                    if (repaymentForAccount == null) {
                        throw InvalidParameterException("No repayment with resourceId $toAccountResourceId is found.")
                    }

                    Triple(repaymentForAccount, fromAccountAvailableBalance, amountToPay)
                }
            }

            .observeOn(uiScheduler)
            .subscribe(analytics,
                onError = { view?.showError() },
                onSuccess = { (repay, fromAccountAvailableBalance, amountToPay) ->
                    val currentMonthClosingBalance = repay.getClosingBalance(includeFees)
                    val totalRepaymentsMade = repay.getTotalRepaymentsMade()
                    val totalMinimumRepayment = repay.getTotalMinimumDue(includeInterest)
                    val fromAccountAvailableBalanceWithClearedTransactions =
                        fromAccountAvailableBalance.add(totalRepaymentsMade)
                    val graceAmount = repay.getGraceAmount(includeInterest, includeFees)

                    val zeroBalance = BigDecimal.ZERO

                    if (currentMonthClosingBalance < zeroBalance) {
                        // Each guard keeps the dial range valid: the closing balance must be
                        // non-negative, and both repayments made and minimum due must lie in [0,
                        // closing). With closing 1000 and paid 1000, the second check fails; with
                        // closing 0, paid 0 gives 0 >= 0, so a zero closing balance always ends
                        // here.
                        view?.showError()
                        return@subscribe
                    }

                    if (totalRepaymentsMade < zeroBalance || totalRepaymentsMade >= currentMonthClosingBalance) {
                        view?.showError()
                        return@subscribe
                    }

                    if (totalMinimumRepayment < zeroBalance || totalMinimumRepayment >= currentMonthClosingBalance) {
                        view?.showError()
                        return@subscribe
                    }

                    view?.showAmountLimits(
                        CreditCardRepaymentDialAmounts(
                            minAmount = zeroBalance,
                            maxAmount = currentMonthClosingBalance,
                            alreadyPaid = totalRepaymentsMade,
                            availableBalance = fromAccountAvailableBalanceWithClearedTransactions,
                            minimumDue = totalMinimumRepayment,
                            interestFree = graceAmount,
                            closingBalance = currentMonthClosingBalance,
                            amountToPay = amountToPay
                        )
                    )
                }
            )
    }

    /**
     * The progress dialog opened here is closed by doFinally on both success and error.
     */
    override fun onNextClick(amountToPay: BigDecimal, displayConfirmationDialog: Boolean) {
        view?.showProgressDialog(null)

        paymentModel.defaultPaymentTemplate
            .flatMap { paymentDto ->
                paymentDto.amount = amountToPay
                paymentModel.addOrUpdatePaymentTemplate(paymentDto)
            }

            .flatMap {
                // Turns the saved template into a PaymentRequest using account data from the
                // repository.
                InternalTransferPresenter.loadRequest(it, accountsRepository)
            }

            .flatMap { paymentRequest ->
                paymentModel.postPaymentRequest(rsaRepository.getToken(), paymentRequest)
            }

            .observeOn(uiScheduler)
            .doFinally { view?.hideProgressDialog() }
            .subscribe(
                analytics = analytics,
                onError = {
                    showUpdateFailure()
                },
                onSuccess = {
                    if (displayConfirmationDialog || it.warning == null) {
                        // The request is proceeded with when a confirmation dialog was already
                        // shown or no warning came back. With displayConfirmationDialog false and
                        // a DUPLICATE_PAYMENT warning, the duplicate alert is shown and navigation
                        // does not happen. Publishing to the subject before navigating lets the
                        // next step read the posted request.
                        paymentRequest.onNext(it)
                        view?.navigateToNextStep()
                    } else if (it.warning == PaymentRequest.Warning.DUPLICATE_PAYMENT) {
                        view?.showAlert(AlertType.DUPLICATED_PAYMENT)
                    }
                }
            )
    }

    /**
     * Saves the amount first, then asks the model for a date in the pattern full weekday,
     * two-digit day, full month name and four-digit year.
     */
    override fun onPaymentScheduleClick(amountToPay: BigDecimal) {
        paymentModel.defaultPaymentTemplate
            .flatMap { paymentDto ->
                paymentDto.amount = amountToPay
                paymentModel.addOrUpdatePaymentTemplate(paymentDto)
            }

            .flatMap {
                paymentModel.formatDate("EEEE dd MMMM yyyy")
            }

            .observeOn(uiScheduler)
            .subscribe(analytics,
                onError = {
                    showUpdateFailure()
                },
                onSuccess = { formatedDate ->
                    if (!::paymentTemplateDtoId.isInitialized) {
                        // The id is only present after fetchPayment has succeeded with a template
                        // id, so without it the failure subtitle is shown instead of the dialog.
                        showUpdateFailure()
                        return@subscribe
                    }
                    view?.showCaptionDialog(paymentTemplateDtoId, formatedDate)
                })
    }

    private fun showUpdateFailure() {
        // Falls back to an empty string when no view is attached; showSubtitle is then skipped by
        // the same safe call.
        val stringResource = view?.getResourceString(R.string.transactions_update_failed) ?: ""
        view?.showSubtitle(stringResource)
    }
}
