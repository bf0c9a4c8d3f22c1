/*
 * Builds the confirm screen's state from the saved default payment template, the accounts it names
 * and its timing, and caches that state in uiState. The toggles and the confirm dialog re-render
 * changed copies of the cached state. confirmPayment posts the request held in the shared
 * paymentRequest subject. Its outcome arrives through the post's own callbacks, through the public
 * handleAuth methods, or through the view's MFA result stream, and each path ends in
 * handleAuthError or handleAuthComplete. handleAuthComplete writes the paid request back to the
 * subject and saves the receipt number into the template before telling the view to move on.
 */
package app.payment.confirm

import accounts.AccountRepository
import accountselector.PaymentRequestView
import accountselector.PaymentRequestView.PaymentUiState
import accountselector.PaymentRequestView.UiFromAccount
import accountselector.PaymentRequestView.UiToAccount
import analytics.AnalyticsTracker
import android.view.View
import app.accounts.AccountFormatter
import app.attachment.AttachmentProvider
import app.common.PreferenceStore2
import app.common.format
import app.error.ActionErrorHandler
import app.mfa.MfaActivityAction
import app.payment.validation.PaymentFieldConverter
import app.payments.PaymentModel
import app.payments.TimingPaymentService
import app.time.TimeSource
import app.token.TokenProvider
import app.util.toCurrencyString
import au.com.afg.payments.R
import au.com.valrevan.account.model.helper.iconId
import au.com.valrevan.mfa.model.PaymentMfaRequestResult
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.payment.model.TimingPaymentResult
import com.valrevan.service.api.payment.helper.isEftRequired
import com.valrevan.service.api.payment.helper.isInternalTransfer
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Scheduler
import io.reactivex.Single
import payee.PayeeMapper
import reactive.subject.BehaviorSubject

/**
 * Confirm step of the payment flow (PaymentConfirmFragment): shows the payment request that the
 * details step posted, and on confirmation submits it, with the 2FA or MFA challenge the bank asks
 * for, then moves the flow on to the receipt.
 */
internal class PaymentConfirmPresenter2(
    private val paymentRequest: BehaviorSubject<PaymentRequest>,
    private val uiScheduler: Scheduler,
    private val paymentModel: PaymentModel,
    private val accountsRepository: AccountRepository,
    private val rsaRepository: TokenProvider,
    private val attachmentRepository: AttachmentProvider,
    private val kronosRepository: TimeSource,
    private val paymentTimingRepository: TimingPaymentService,
    private val fieldToValidateConverter: PaymentFieldConverter,
    private val errorHandler: ActionErrorHandler,
    private val analytics: AnalyticsTracker,
    private val remoteConfigProvider: PreferenceStore2
) : BasePresenter() {

    /**
     * This is null until the first load succeeds. While it is null, each attach reloads, and the
     * attachment and toggle actions do nothing.
     */
    private var uiState: PaymentUiState? = null

    /** The stream replays its last result on each attach; each result is acted on once. */
    private var handledMfaResult: PaymentMfaRequestResult? = null

    override fun onAttach(view: PaymentRequestView) {
        super.onAttach(view)
        // The token refresh is started but not waited for; confirmPayment reads the token from
        // rsaRepository when it posts.
        rsaRepository.updateToken(view.getHostActivity()).subscribe(analytics)
        view.getMfaResultStream().subscribe(analytics, onNext = { onMfaResult(it) })
        // A state cached from an earlier attach is redrawn as it is, so coming back to the screen
        // does not fetch the template, accounts or timing again.
        uiState?.let { view.render(it) } ?: loadConfirmation()
    }

    private fun loadConfirmation() {
        // Single.zip runs the three lookups together once the template is known. The zipper
        // returns a function rather than the state, so buildState, which reads view resources,
        // runs only after observeOn has switched to the UI scheduler. Any failure shows one
        // message and leaves uiState null.
        paymentModel.defaultPaymentTemplate
            .flatMap { template ->
                Single.zip(
                    accountsRepository.getAccount(template.fromAccountId ?: ""),
                    toAccount(template),
                    paymentTimingRepository.submitTimingPaymentTemplate(template)
                ) { from, to, timing -> { buildState(template, from, to.firstOrNull(), timing.get()) } }
            }
            .observeOn(uiScheduler)
            .map { it() }
            .subscribe(analytics,
                onError = { view?.showMessage(errorHandler.getErrorMessage(it, null)) },
                onSuccess = { render(it) })
    }

    /** The destination account of an internal transfer, or none for a payee. */
    private fun toAccount(template: PaymentTemplateDto): Single<List<Account>> {
        val toAccountId = template.recipient?.toAccountId
        // Only an internal transfer with a recipient account id looks the account up. Any other
        // payment yields an empty list, because a Single cannot emit null, and firstOrNull then
        // hands buildState a null destination.
        return if (template.isInternalTransfer() && toAccountId != null) {
            accountsRepository.getAccount(toAccountId).map { listOf(it) }
        } else {
            Single.just(emptyList())
        }
    }

    private fun buildState(template: PaymentTemplateDto, from: Account, to: Account?,
                           timing: TimingPaymentResult?): PaymentUiState {
        // The posted request may be absent. For amount and description the template wins, but for
        // payment type the request wins. For example, a request of "npp" with a template of "bpay"
        // shows the PayID label.
        val request = paymentRequest.getValue()
        // This runs on the UI scheduler, and the !! throws if no view is attached when the zipped
        // results arrive.
        val resources = view!!.getResources()
        // Only a scheduled template gets timing text. Without one, frequency, paying, arriving and
        // until are all null.
        val timingText = template.scheduleDto?.let {
            format(resources, it, timing, template.paymentType, kronosRepository.nowMillis())
        }
        val paymentType = when (request?.paymentType ?: template.paymentType) {
            "bpay" -> resources.getString(R.string.confirm_payment_type_bpay)
            "npp" -> resources.getString(R.string.confirm_payment_type_payid)
            else -> resources.getString(R.string.confirm_payment_type_funds_transfer)
        }
        // A null attachment list becomes empty, so onAttachmentClick can search it directly.
        val attachments = template.attachments.orEmpty()
        // A resolved destination account leaves payee null. A null destination shows the
        // template's payee, if it has one. The EFT code appears only when isEftRequired holds, and
        // null tags count as not tax related.
        return PaymentUiState(
            title = resources.getString(R.string.confirm_payment_title),
            amount = (template.amount ?: request?.amount)?.toCurrencyString(),
            description = template.description ?: request?.description,
            fromAccount = UiFromAccount(
                AccountFormatter.truncateLabel(from.nickname, from.product.productName),
                from.formatBsbAccountNumber(),
                from.effectiveAvailableBalance?.toCurrencyString(),
                from.accountTypeEnum.iconId
            ),
            toAccount = to?.let {
                // The destination gets the same label truncation, BSB formatting, balance and icon
                // as the source account.
                UiToAccount(
                    AccountFormatter.truncateLabel(it.nickname, it.product.productName),
                    it.formatBsbAccountNumber(),
                    it.effectiveAvailableBalance?.toCurrencyString(),
                    it.accountTypeEnum.iconId
                )
            },
            payee = if (to == null) template.recipient?.toPayee?.let { PayeeMapper().map(it) } else null,
            eftCode = if (template.isEftRequired()) template.eft else null,
            paymentFrequency = timingText?.frequency,
            payingWhen = timingText?.paying,
            arrivingWhen = timingText?.arriving,
            untilWhen = timingText?.until,
            paymentType = paymentType,
            isAdditionalInfoEnabled = true,
            isAdditionalInfoVisible = false,
            crn = template.reference,
            category = template.category,
            notes = template.notes,
            isTaxRelated = template.tags?.contains("tax") == true,
            isInternalTransfer = template.isInternalTransferTagEnabled,
            fromAccountId = template.fromAccountId,
            attachments = attachments,
            disclaimer = null,
            isShowConfirmDialog = false,
            confirmationText = R.string.confirm_payment_dialog_confirm,
            amountError = null,
            fromAccountError = null,
            toAccountError = null,
            whenError = null
        )
    }

    /**
     * Every state change goes through here, so the cached state always matches what was last
     * drawn.
     */
    private fun render(state: PaymentUiState) {
        uiState = state
        view?.render(state)
    }

    override fun onAttachmentClick(attachmentId: String, view: View) {
        val state = uiState ?: return
        // An id that is not in the cached list falls back to an empty name rather than stopping.
        val name = state.attachments.firstOrNull { it.id == attachmentId }?.name ?: ""
        // this.view is needed because the parameter named view shadows the presenter's view.
        this.view?.showAccountSelector(attachmentId, name, state.fromAccountId, view)
    }

    override fun onAdditionalDetailsClick() {
        // Each click flips the visibility on a copy of the state; before the first load, nothing
        // happens.
        uiState?.let { render(it.copy(isAdditionalInfoVisible = !it.isAdditionalInfoVisible)) }
    }

    override fun submitPayment() {
        // The confirm dialog is only a flag in the state, so it is shown again when a re-attach
        // redraws the cached state.
        uiState?.let { render(it.copy(isShowConfirmDialog = true)) }
    }

    override fun cancelPayment() {
        uiState?.let { render(it.copy(isShowConfirmDialog = false)) }
    }

    override fun onBackPressed() {
        view?.returnToStart()
    }

    /**
     * Submits the posted request. A 2FA challenge opens its dialog, an MFA challenge its activity;
     * the outcome of either comes back through handleAuthComplete or the MFA result stream.
     */
    override fun confirmPayment() {
        // The dialog flag is cleared first, so the dialog closes even when there is no request to
        // post.
        cancelPayment()
        // With no posted request the method stops silently, after the dialog is closed and before
        // any progress is shown.
        val request = paymentRequest.getValue() ?: return
        view?.showProgressDialog(null)
        paymentModel.postConfirmPaymentRequest(rsaRepository.getToken(), request)
            .observeOn(uiScheduler)
            .doFinally { view?.hideProgressDialog() }
            .subscribe(analytics,
                onError = { throwable ->
                    if (throwable is MfaActivityAction) {
                        // An MfaActivityAction arrives as an error but is a challenge, not a
                        // failure. Its result comes back later through the MFA stream into
                        // onMfaResult.
                        view?.launchMfaChallenge(throwable.activityId, throwable.mfaAction)
                    } else {
                        handleAuthError(throwable)
                    }
                },
                onSuccess = { response ->
                    if (response.requiresTwoFaAuthentication()) {
                        // A 2FA response is handed to the view together with the current token,
                        // and the presenter goes no further here.
                        view?.showPaymentConfirmation(response, rsaRepository.getToken())
                    } else {
                        handleAuthComplete(response)
                    }
                })
    }

    override fun handleAuthRequired() {
        // Only the progress dialog is hidden; the cached state and the dialog flag stay as they
        // are.
        view?.hideProgressDialog()
    }

    override fun handleAuthError(throwable: Throwable) {
        view?.hideProgressDialog()
        view?.showMessage(errorHandler.getErrorMessage(throwable, null))
    }

    /**
     * The paid request goes on to the receipt step, which reads its receipt number from the
     * template, and the accounts are refreshed behind it.
     */
    override fun handleAuthComplete(paymentRequest: PaymentRequest) {
        // The subject is updated before the save, so later readers see the paid request even if
        // the save fails.
        this.paymentRequest.onNext(paymentRequest)
        // The receipt number is copied into the saved default template. If the save fails it is
        // reported like an auth error, and the view is not moved on.
        paymentModel.defaultPaymentTemplate
            .flatMap { paymentModel.saveDefaultTemplate(it.copy(receipt = paymentRequest.receiptNumber)) }
            .observeOn(uiScheduler)
            .subscribe(analytics,
                onError = { handleAuthError(it) },
                onSuccess = {
                    view?.navigateToNextStep()
                    view?.navigateToNextStep(null)
                })
    }

    private fun onMfaResult(result: PaymentMfaRequestResult) {
        // The check compares identity, so the same replayed object is skipped, while a new object
        // that is equal to it is still handled.
        if (result === handledMfaResult) return
        handledMfaResult = result
        when (result) {
            is PaymentMfaRequestResult.Success -> paymentRequest.getValue()?.let { request ->
                result.paymentRequestDto?.receiptNumber?.let { request.receiptNumber = it }
                // A receipt number from the MFA response overwrites the one on the held request in
                // place. If there is no held request, a success is dropped.
                handleAuthComplete(request)
            }
            is PaymentMfaRequestResult.Fail -> handleAuthError(result.throwable)
            // Cancel and Pending change nothing. A later result in the stream is still handled,
            // because only the last handled object is remembered.
            PaymentMfaRequestResult.Cancel, PaymentMfaRequestResult.Pending -> Unit
        }
    }

}
