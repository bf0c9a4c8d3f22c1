/*
 * Drives the payment enter-details screen: it loads a default payment template, keeps the user's
 * edits in an immutable PresenterState, and pushes a freshly built UiState to the view after every
 * change. onAttach must run first, because it creates the validators and the category predictor
 * and starts the streams for authenticator status, the template, the attachment size limit and the
 * daily limit. Amount, payment type, daily limit and authenticator status flow through
 * BehaviorSubjects into one combined stream that decides the daily limit message. Before any save
 * or validation, populateDtoFromState copies the state into the mutable template DTO. onNextClick
 * then validates, saves, builds and posts the payment request, and publishes the result on the
 * shared paymentRequest subject for the next step.
 */
package au.com.valrevan.banking.payments.presenter

import android.content.ContentResolver
import android.content.Intent
import android.os.Bundle
import android.view.View

import au.com.afg.payments.R
import au.com.valrevan.banking.payments.model.notReachDailyLimit
import au.com.valrevan.repository.payment.model.DailyLimitCallToAction
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.ui.transaction.view.holder.CategoryPredictionItem

import option.None
import option.Option
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.payment.helper.isScheduled
import com.valrevan.service.api.payment.model.DailyLimitDto
import com.valrevan.service.api.payment.model.DailyLimitLevel
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.transaction.model.AddAttachmentDto

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import reactive.subject.BehaviorSubject

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.attachment.AttachmentProvider
import app.auth.UserRepository
import authenticator.AuthAppProvider
import categorisation.TransactionCategoriser
import app.budget.category.CategoryIcons
import app.budget.category.TransactionUtils
import app.common.PaymentTimeText
import app.common.StateSource
import app.common.MimeTypeUtils.isImageExtension
import app.common.nullIfEmpty
import device.repository.DeviceRepository
import app.error.ActionErrorHandler
import app.payment.events.PaymentEvent
import app.featureflags.FeatureFlag
import errors3.MessageException
import log.logError
import app.payments.PaymentModel
import app.payments.TimingPaymentService
import app.payment4.hasTaxTag
import app.payment4.isCoreAccountSource
import presenters.EnterDetailsPresenter
import app.reactive.toSingle
import app.security.EncryptedRepository
import app.payment.template.ScheduledPaymentManager
import app.payment.template.InternalTransferPresenter
import app.time.TimeSource
import app.token.TokenProvider
import app.util.CurrencyFormatter.stripFormatting
import app.util.toArrayList
import app.payment.validation.AmountValidator
import app.payment.validation.CrnValidator
import app.payment.validation.EftValidator
import app.payment.validation.FieldError
import app.payment.validation.InsufficientFundsValidator
import app.payment.validation.PaymentFieldConverter
import app.payment.validation.PaymentTemplateValidator
import app.payment.validation.ScheduledDateValidator
import app.payment.validation.ServiceErrorMapper
import accountselector.PaymentDetailsView

import java.io.Serializable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Presenter behind PaymentDetailsView; paymentRequest is shared with the following step, which
 * reads the accepted request from it, and resumeTimeout is compared against the template's age in
 * removeResumePayment.
 */
class EnterDetailsPresenterImpl constructor(
    private val paymentRequest: BehaviorSubject<PaymentRequest>,
    private val uiScheduler: Scheduler,
    internal val paymentModel: PaymentModel,
    private val featureFlagManager: StateSource,
    private val accountsRepository: AccountRepository,
    private val rsaRepository: TokenProvider,
    private val attachmentRepository: AttachmentProvider,
    private val deviceManagementRepository: DeviceRepository,
    private val paymentTimingRepository: TimingPaymentService,
    internal val kronosRepository: TimeSource,
    private val authenticatorSetupRepository: AuthAppProvider,
    private val userRepository: UserRepository,
    internal val repository: EncryptedRepository,
    private val fieldToValidateConverter: PaymentFieldConverter,
    private var errorHandler: ActionErrorHandler,
    internal var resumeTimeout: Long,
    internal var dailyLimitLevel: DailyLimitLevel,
    internal val analytics: AnalyticsTracker
) : EnterDetailsPresenter() {

    /**
     * Created in onAttach from the view's resources, so validate() must not run before the
     * presenter is attached or the lateinit access throws.
     */
    private lateinit var paymentValidator: PaymentTemplateValidator
    /**
     * Built from the host activity in onAttach and only used by watchDescription once the category
     * prediction flag is on.
     */
    private lateinit var paymentCategoryPredictor: TransactionCategoriser
    /**
     * Turns a stored BusinessMacServiceThrowable into field errors during validate(), alongside
     * the local checks of paymentValidator.
     */
    private lateinit var backendPaymentValidator: ServiceErrorMapper

    /**
     * Starts as None so the combined daily limit stream can emit before fetchDailyLimit answers;
     * an absent value resolves to NoAction.
     */
    private val dailyLimitBehavior = BehaviorSubject.createDefault<Option<DailyLimitDto>>(None)
    /**
     * Holds the raw amount text as typed; subscribeToDailyLimitFor parses it, and both
     * onAmountChanged and the template load feed it.
     */
    private val amountStringBehavior = BehaviorSubject.createDefault("")
    /**
     * Filled from the loaded template's payment type; an empty string until then.
     */
    private val paymentTypeBehavior = BehaviorSubject.createDefault("")
    /**
     * Latest description text; watchDescription debounces it for category prediction and
     * updateCategoryPredictions reads its current value.
     */
    private val descriptionBehavior = BehaviorSubject.createDefault("")
    /**
     * Has no default value, so combineLatest in subscribeToDailyLimitFor stays silent until
     * subscribeToAuthenticatorStatus delivers the first result.
     */
    private val authenticatorActivatedBehavior = BehaviorSubject.create<Boolean>()

    /**
     * Everything the screen shows, copied on each change through updateState and stored in the
     * bundle under "saved_state", which is why it is Serializable; the defaults match what
     * onDailyLimitDismissed restores for the daily limit fields.
     */
    data class PresenterState(
        val paymentTemplateDto: PaymentTemplateDto? = null,
        val availableBalance: String? = null,
        val amount: String? = null,
        val description: String? = null,
        val descriptionVisible: Boolean = true,
        val descriptionAllowEmoji: Boolean = false,
        val descriptionMaxLength: Int = 18,
        val descriptionSingleLine: Boolean = true,
        val dailyLimitAlertType: String = "daily_limit_not_reach",
        val dailyLimit: String = "",
        val timingText: PaymentTimeText? = null,
        val internalTransfer: Boolean = false,
        val categoryPredictionItemsList: List<CategoryPredictionItem> = emptyList(),
        val attachmentMaxSizeBytes: Long = 0L,
        val showAddAttachmentsDialog: Boolean = false,
        val attachments: List<AddAttachmentDto> = emptyList(),
        val businessMacServiceThrowable: BusinessMacServiceThrowable? = null,
        val errors: List<FieldError> = emptyList(),
        val paymentRequestWithWarning: PaymentRequest? = null
    ) : Serializable

    /**
     * Replaced by updateState and by restoreInstanceState, never mutated field by field, although
     * the template DTO it points to is mutable.
     */
    private var state = PresenterState()

    /** The attached view, for the update and handler classes of this package. */
    internal val currentView: PaymentDetailsView?
        get() = view

    /**
     * Snapshot of the four daily limit inputs plus the local install check, destructured by
     * position in switchMapSingle, so the field order matters.
     */
    data class DailyLimitParameter(
        val amount: BigDecimal,
        val dailyLimitDto: DailyLimitDto?,
        val paymentType: String,
        val isAuthenticatorActivated: Boolean,
        val isAuthenticatorInstalledLocally: Boolean
    )

    /**
     * Carries no data; it only tells the onNextClick error handler that local validation found
     * errors, so it can show them instead of a generic message.
     */
    class ValidationException : Exception()

    /**
     * The order matters: the validators must exist before loadDefaultPaymentTemplate's success
     * path calls validate(), and every stream started here renders through updateState.
     */
    override fun onAttach(view: PaymentDetailsView) {
        super.onAttach(view)

        /**
         * Refreshes the token that makePaymentRequest later reads with getToken() when posting the
         * request.
         */
        rsaRepository.updateToken(view.getHostActivity()).subscribe(analytics)

        paymentCategoryPredictor = TransactionCategoriser(view.getHostActivity())

        paymentValidator = PaymentTemplateValidator(
            view.getResources(),
            fieldToValidateConverter,
            InsufficientFundsValidator(),
            ScheduledDateValidator(),
            EftValidator()
        )

        backendPaymentValidator = ServiceErrorMapper(
            errorHandler,
            view.getResources(),
            InsufficientFundsValidator(),
            ScheduledDateValidator(),
            AmountValidator(),
            CrnValidator(),
            EftValidator()
        )

        /**
         * The authenticator status must arrive before the combined daily limit stream can emit
         * anything.
         */
        subscribeToAuthenticatorStatus()
        loadDefaultPaymentTemplate()
        subscribeToAttachmentMaxSize()
        subscribeToDailyLimitFor()
    }

    /**
     * Works out the daily limit action from the amount, the daily limit, the payment type
     * and the authenticator status, and shows it.
     */
    private fun subscribeToDailyLimitFor() {
        // Text that toBigDecimalOrNull cannot parse after stripFormatting becomes zero; because
        // BigDecimal equality includes scale, "5" and "5.0" still count as different amounts here.
        val amountObservable = amountStringBehavior
            .map { amount -> stripFormatting(amount).toBigDecimalOrNull() ?: BigDecimal.ZERO }
            .distinctUntilChanged()

        // Emits again whenever any of the four sources changes, and checks whether the
        // authenticator app is installed locally again on each emission, not just once.
        Observables.combineLatest(
            amountObservable,
            dailyLimitBehavior,
            paymentTypeBehavior,
            authenticatorActivatedBehavior
        ) { amount, dailyLimit, paymentType, isAuthenticatorActivated ->
            DailyLimitParameter(
                amount,
                dailyLimit.get(),
                paymentType,
                isAuthenticatorActivated,
                authenticatorSetupRepository.isAuthAppInstalled()
            )
        }
            .switchMapSingle { (amount, dailyLimitDto, paymentType, isAuthenticatorActivated, isAuthenticatorInstalledLocally) ->
                dailyLimitDto?.let {
                    // switchMapSingle drops the result for an older combination once a newer one
                    // arrives, and a missing daily limit DTO short-cuts to NoAction without
                    // calling the resolver.
                    resolveDailyLimitAction(
                        dailyLimitLevel,
                        amount,
                        paymentType,
                        it,
                        isAuthenticatorActivated,
                        isAuthenticatorInstalledLocally
                    ).toSingle()
                } ?: Single.just<DailyLimitCallToAction>(DailyLimitCallToAction.NoAction)
            }
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .subscribe(onNext = { action ->
                updateState { DailyLimitMessageUpdate(action, this@EnterDetailsPresenterImpl).invoke(this) }
            })
    }

    /**
     * Unlike the daily limit stream this gives null rather than zero for a missing or unparseable
     * amount, so populateDtoFromState stores null in the template.
     */
    private val amountValue: BigDecimal?
        get() = state.amount?.let { amountString ->
            stripFormatting(amountString).toBigDecimalOrNull()
        }

    /**
     * Skips identical text so an echo from the view does not clear errors or the held warning
     * request.
     */
    override fun onAmountChanged(amount: String) {
        if (state.amount == amount) {
            return
        }
        // Any edit to the amount drops field errors, the backend error and a held warning request,
        // so the next tap on Next validates again.
        clearError()

        // The subject is fed before the state update, so the daily limit stream sees the new
        // amount straight away.
        amountStringBehavior.onNext(amount)
        updateState { copy(amount = amount) }
    }

    /**
     * Only clears the dialog flag; the next render hides it.
     */
    override fun onAddAttachmentsDialogDismissed() {
        hideAddAttachmentsDialog()
    }

    /**
     * MIME types for both the newer and the older word-processing formats, passed to the file
     * picker as a filter.
     */
    override fun onAddWordDocumentClick() {
        hideAddAttachmentsDialog()
        view?.openFilePicker(
            arrayOf(
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/msword"
            )
        )
    }

    /**
     * MIME types for both spreadsheet formats; each picker action first hides the add-attachment
     * dialog.
     */
    override fun onAddSpreadsheetClick() {
        hideAddAttachmentsDialog()
        view?.openFilePicker(
            arrayOf(
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            )
        )
    }

    override fun onAddPdfClick() {
        hideAddAttachmentsDialog()
        view?.openFilePicker(arrayOf("application/pdf"))
    }

    override fun onAddImageClick() {
        hideAddAttachmentsDialog()
        view?.openFilePicker(arrayOf("image/*"))
    }

    override fun onTakePhotoClick() {
        hideAddAttachmentsDialog()
        view?.openCamera()
    }

    private fun hideAddAttachmentsDialog() {
        updateState { copy(showAddAttachmentsDialog = false) }
    }

    /**
     * Asks for an auth code with hasActivated true and, on success, shows the package text from
     * resolveAuthPackage(true) rather than the code itself.
     */
    override fun onActivateAuthenticatorClick() {
        activateAuthenticator(hasActivated = true) {
            view?.showFieldError(authenticatorSetupRepository.resolveAuthPackage(true))
        }
    }

    /**
     * The same flow with hasActivated false; here the received auth code is shown as a notice.
     */
    override fun onAuthenticatorActivateClick() = activateAuthenticator(hasActivated = false) { authCode ->
        view?.showNotice(authCode)
    }

    /**
     * Does nothing until a template has loaded; it first copies the current edits into the DTO, so
     * the resume copy saved below holds what the user typed.
     */
    private fun activateAuthenticator(hasActivated: Boolean, onAuthCode: (String) -> Unit) {
        state.paymentTemplateDto?.let { template ->
            populateDtoFromState()

            // The template is saved as the resume template only after the auth code arrives, and
            // the map hands the code, not the save result, to the callback.
            val requestTokenDtoSingle = fetchAuthCode(hasActivated)
                .flatMap { authCode ->
                    paymentModel
                        .saveResumeTemplate(template)
                        .map { authCode }
                }

            // Failures are shown through the error handler, with the activate-authenticator
            // message as the fallback text.
            requestTokenDtoSingle.subscribe(
                analytics,
                onError = {
                    view?.showError(
                        errorHandler.getErrorMessage(
                            it,
                            view?.getResourceString(R.string.enter_details_daily_limit_activate_authenticator_error)
                        )
                    )
                },
                onSuccess = {
                    onAuthCode(it)
                })
        }
    }

    /**
     * Maps the user's auth token through FetchAuthCodeFunction, which gets the flag and this
     * presenter.
     */
    private fun fetchAuthCode(hasActivated: Boolean): Single<String> = userRepository
        .getAuthToken()
        .map(FetchAuthCodeFunction(hasActivated, this))

    /**
     * The DTO is changed in place and the state copy keeps the same reference; the copy is only
     * there to send a render with the new category.
     */
    override fun onCategorySelected(category: String, subCategory: String) {
        state.paymentTemplateDto?.category = "$category:$subCategory"
        updateState { copy(paymentTemplateDto = state.paymentTemplateDto) }
    }

    /**
     * parseCategory's result is read at index 0 and 1 for category and subcategory, and the picker
     * opens only for a template that has an id.
     */
    override fun onCategoryClick() {
        state.paymentTemplateDto?.let { paymentTemplateDto ->
            val categories = TransactionUtils.parseCategory(paymentTemplateDto.category)
            paymentTemplateDto.id?.let { id ->
                view?.openCategoryPicker(id, categories[0], categories[1])
            }
        }
    }

    /**
     * Opens the notes screen only when the loaded template has an id.
     */
    override fun onNotesClick() {
        state.paymentTemplateDto?.id?.let { id ->
            view?.openNotes(id)
        }
    }

    override fun onMoreOptionsClick() {
        state.paymentTemplateDto?.id?.let { id ->
            view?.openMoreOptions(id)
        }
    }

    /**
     * Restores the same values as the PresenterState defaults, which makes notReachDailyLimit pass
     * again when the next button state is worked out.
     */
    override fun onDailyLimitDismissed() {
        updateState {
            copy(
                dailyLimitAlertType = "daily_limit_not_reach",
                dailyLimit = ""
            )
        }
    }

    /**
     * Needs a loaded template with a source account; without one the call does nothing and no
     * progress dialog appears.
     */
    override fun onAddAttachment(contentResolver: ContentResolver, intent: Intent) {
        state.paymentTemplateDto?.fromAccountId?.let { accountId ->
            clearError()

            // The prepared local file is cleaned up in doFinally after the upload, whether it
            // succeeds or fails.
            val addAttachmentSingle = attachmentRepository.prepareAttachment(contentResolver, intent)
                .flatMap { attachmentFile ->
                    val path = attachmentFile.path

                    paymentModel.addAttachment(accountId, path, attachmentFile.mimeType)
                        .doFinally { attachmentRepository.cleanFile(path) }
                }
                .observeOn(uiScheduler)
                .doFinally { view?.hideProgressDialog() }

            // The subscription is handed to showProgressDialog, and the dialog is hidden in
            // doFinally on either outcome.
            val disposable = addAttachmentSingle.subscribe(
                analytics,
                onError = { e ->
                    if (e is MessageException) {
                        // A MessageException without a message falls back to a fixed file size
                        // text; other errors go through the error handler.
                        view?.showError(e.message ?: "File size exceeds max size")
                    } else {
                        view?.showError(errorHandler.getErrorMessage(e))
                    }
                },
                onSuccess = { addAttachmentDto ->
                    updateState { copy(attachments = attachments + addAttachmentDto) }
                    savePaymentTemplate()
                        .observeOn(uiScheduler)
                        .subscribe(analytics)
                }
            )
            view?.showProgressDialog(null, disposable)
        }
    }

    /**
     * Formats the current date with full weekday, two-digit day, full month name and four-digit
     * year for the date picker.
     */
    override fun onCurrentDateRequested() {
        val currentDateSingle = paymentModel
            .formatDate("EEEE dd MMMM yyyy")
            .observeOn(uiScheduler)
            .doFinally { view?.hideProgressDialog() }

        // The picker opens only when the loaded template has an id; the progress dialog closes in
        // doFinally in any case.
        val disposable = currentDateSingle.subscribe(analytics, onSuccess = { formattedDate ->
            state.paymentTemplateDto?.id?.let { paymentTemplateId ->
                view?.openDatePicker(paymentTemplateId, formattedDate)
            }
        })
        view?.showProgressDialog(null, disposable)
    }

    override fun onAttachmentClicked(attachmentId: String, viewClicked: View) {
        // Three guards: the id must be in the state's attachments, the attachment must have a
        // name, and the template must have a source account.
        val transactionAttachmentDto = state.attachments.firstOrNull { it.id == attachmentId } ?: return

        val attachmentFilename = transactionAttachmentDto.name ?: return
        val accountId = state.paymentTemplateDto?.fromAccountId ?: return

        // Images are shown in place from their id; other files are downloaded first, and
        // lastOrError keeps only the final emission of the fetch stream, whose folder and file
        // name make up the path opened.
        if (isImageExtension(attachmentFilename)) {
            view?.showImageAttachment(attachmentId, attachmentFilename, accountId, viewClicked)
        } else {
            val attachmentSingle = attachmentRepository
                .fetchAttachment(attachmentId, attachmentFilename, accountId)
                .lastOrError()
                .observeOn(uiScheduler)
                .doFinally { view?.hideProgressDialog() }

            val disposable = attachmentSingle.subscribe(
                analytics,
                onError = {
                    val message = errorHandler.getErrorMessage(it)
                    view?.showError(message)
                },
                onSuccess = {
                    view?.openDocument(it.fileName, "${it.folderName}/${it.fileName}")
                }
            )
            view?.showProgressDialog(null, disposable)
        }
        // Tracked for both branches as soon as the attachment is opened or its download starts,
        // not when the download finishes.
        analytics.trackEvent(PaymentEvent.AttachmentOpened())
    }

    /**
     * Errors are cleared even when there is no source account and the method returns early.
     */
    override fun onDeleteAttachment(attachmentId: String) {
        clearError()
        val accountId = state.paymentTemplateDto?.fromAccountId ?: return
        val deleteAttachmentCompletable = paymentModel
            .deleteAttachment(attachmentId, accountId)
            .observeOn(uiScheduler)
            .doFinally { view?.hideProgressDialog() }

        val disposable = deleteAttachmentCompletable.subscribe(
            analytics,
            onError = {
                val message = errorHandler.getErrorMessage(it)
                view?.showError(message)
            },
            onComplete = {
                updateState {
                    // The attachment leaves the local list only after the server delete completes;
                    // the template is not saved again here.
                    copy(attachments = attachments.filter { it.id != attachmentId })
                }
            }
        )
        view?.showProgressDialog(null, disposable)
    }

    /**
     * Also feeds the prediction stream, which waits until typing pauses before predicting
     * categories.
     */
    override fun onDescriptionChanged(description: String) {
        descriptionBehavior.onNext(description)
        clearError()
        updateState { copy(description = description) }
    }

    /**
     * A second tap while a warning request is held skips validation and posting and forwards the
     * stored request; any later edit clears it through clearError.
     */
    override fun onNextClick() {
        val paymentTemplate = state.paymentTemplateDto ?: return
        view?.hideKeyboard()

        val paymentRequestWithWarning = state.paymentRequestWithWarning
        if (paymentRequestWithWarning != null) {
            paymentRequest.onNext(paymentRequestWithWarning)
            view?.navigateToNextStep()
            return
        }

        // Shown without a disposable here; doFinally below hides it on success or error.
        view?.showProgressDialog(null)

        val validatePaymentSingle = validate()
            .flatMap {
                // validate() writes its errors into state in doOnSuccess before this flatMap runs,
                // so state.errors already holds this round's result.
                if (state.errors.isEmpty()) {
                    makePaymentRequest(paymentTemplate)
                } else {
                    Single.error<PaymentRequest>(ValidationException())
                }
            }
            .observeOn(uiScheduler)
            .doFinally { view?.hideProgressDialog() }

        validatePaymentSingle.subscribe(
            analytics,
            onError = { throwable ->
                when (throwable) {
                    is ValidationException -> {
                        // Local field errors were already rendered through the state update, so
                        // only the view's error presentation is triggered.
                        view?.showValidationErrors()
                    }

                    is BusinessMacServiceThrowable -> {
                        // The backend error is kept in state so a new validate() pass can turn it
                        // into field errors through backendPaymentValidator, and the view shows
                        // them afterwards.
                        updateState { copy(businessMacServiceThrowable = throwable) }
                        validate().subscribe(analytics, onSuccess = {
                            view?.showValidationErrors()
                        })
                    }

                    else -> {
                        // Anything else becomes one message from the error handler.
                        val message = errorHandler.getErrorMessage(throwable)
                        view?.showError(message)
                    }
                }
            }, onSuccess = { request ->
                // No warning: confirm the payment
                if (request.warning == null) {
                    // The confirmed request goes to the shared subject before moving on, so the
                    // next step finds it there.
                    paymentRequest.onNext(request)
                    view?.navigateToNextStep()
                } else {
                    // Keep the request and show the warning
                    updateState { copy(paymentRequestWithWarning = request) }
                    view?.showDuplicatePaymentWarning()
                }
            })
    }

    override fun onTagEnabledChanged(isTagEnabled: Boolean) {
        clearError()
        updateState { copy(internalTransfer = isTagEnabled) }
    }

    override fun onSingleLineChanged(singleLine: Boolean) {
        clearError()
        updateState { copy(descriptionSingleLine = singleLine) }
    }

    /**
     * Clearing first drops a held warning request, so it is not carried into a later visit; the
     * edits are then saved.
     */
    override fun onDetach() {
        clearError()
        val completable = savePaymentTemplate()
            .observeOn(uiScheduler)
        // Kept out of the composite so detaching does not dispose the save
        completable.subscribe(analytics, skipComposite = true)

        super.onDetach()
    }

    /**
     * goBack sits in doFinally, so the screen leaves whether the save succeeds or fails.
     */
    override fun onBackPressed() {
        val completable = savePaymentTemplate()
            .observeOn(uiScheduler)
            .doFinally {
                view?.hideProgressDialog()
                view?.goBack()
            }

        val disposable = completable.subscribe(analytics)
        view?.showProgressDialog(null, disposable)
    }

    /**
     * Anything stored under the key that is not a PresenterState is ignored and the current state
     * kept.
     */
    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)

        val savedPresenterState = bundle?.getSerializable("saved_state")
        if (savedPresenterState is PresenterState) {
            state = savedPresenterState
        }
    }

    /**
     * The whole state, including the template DTO and any held request, goes into the bundle.
     */
    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable("saved_state", state)
    }

    /**
     * Writes the edited fields into the template DTO in place; with no template loaded every
     * assignment is skipped through the safe calls.
     */
    private fun populateDtoFromState() {
        with(state.paymentTemplateDto) {
            this?.amount = amountValue
            this?.description = state.description
            this?.isInternalTransferTagEnabled = state.internalTransfer
            // An empty attachment list is stored as null rather than as an empty list.
            this?.attachments =
                    if (state.attachments.isEmpty()) null else state.attachments.toArrayList()
        }
    }

    /**
     * The template is saved before the request is built; Single.defer delays the choice of builder
     * until the save has completed.
     */
    private fun makePaymentRequest(paymentTemplateDto: PaymentTemplateDto): Single<PaymentRequest> {
        return savePaymentTemplate()
            .andThen(
                Single.defer<PaymentRequest> {
                    // Internal transfers take their own request builder; every other payment type
                    // goes through the scheduled payment factory.
                    if ("internal_transfer" == paymentTemplateDto.paymentType) {
                        InternalTransferPresenter.loadRequest(paymentTemplateDto, accountsRepository)
                    } else {
                        ScheduledPaymentManager.factory.loadTemplateRequest(paymentTemplateDto, accountsRepository, paymentModel)
                    }
                }
            )
            .flatMap {
                // The built request is posted with the token refreshed in onAttach, and the posted
                // result may carry a warning that onNextClick checks.
                paymentModel.postPaymentRequest(
                    rsaRepository.getToken(),
                    it
                )
            }
    }

    /**
     * Always copies the state into the DTO first; with no template loaded it completes at once
     * without calling the model, and the stored result is discarded through ignoreElement.
     */
    private fun savePaymentTemplate(): Completable {
        populateDtoFromState()

        return state
            .paymentTemplateDto
            ?.let {
                paymentModel
                    .addOrUpdatePaymentTemplate(it)
                    .ignoreElement()
            } ?: Completable.complete()
    }

    /**
     * Besides field and backend errors, this also drops a held warning request, so any edit forces
     * a fresh validation and post.
     */
    private fun clearError() = updateState {
        copy(
            businessMacServiceThrowable = null,
            errors = emptyList(),
            paymentRequestWithWarning = null
        )
    }

    /**
     * Loads the default payment template and the information that depends on it.
     */
    private fun loadDefaultPaymentTemplate() {
        // Runs from onAttach; every later step of the screen depends on the template it delivers.
        val defaultPaymentTemplateSingle = paymentModel.defaultPaymentTemplate
            .observeOn(uiScheduler)

        defaultPaymentTemplateSingle.subscribe(
            analytics,
            onError = { view?.showLoadError() },
            onSuccess = { paymentTemplateDto ->

                // The description field depends on the payment type
                var descriptionMaxLength = 18
                var descriptionSingleLine = true
                var descriptionVisible = true
                var descriptionAllowEmoji = false
                when (paymentTemplateDto.paymentType) {
                    "funds_transfer" -> {
                    }
                    "npp" -> {
                        // npp descriptions allow up to 280 characters, emoji and several lines;
                        // bpay hides the field; the defaults (18 characters, one line, no emoji)
                        // hold for funds_transfer and for any other type.
                        descriptionMaxLength = 280
                        descriptionAllowEmoji = true
                        descriptionSingleLine = false
                    }
                    "bpay" -> descriptionVisible = false
                    "internal_transfer" -> {
                        // Internal transfers from a mortgage product allow only 12 characters, so
                        // a 15-character stored description is cut to 12 below.
                        if ("mortgage" == paymentTemplateDto.fromProductType) {
                            descriptionMaxLength = 12
                        }
                    }
                }

                fetchAccountBalance(paymentTemplateDto)
                fetchDailyLimit(paymentTemplateDto)

                amountStringBehavior.onNext(paymentTemplateDto.amount?.toString() ?: "")
                paymentTypeBehavior.onNext(paymentTemplateDto.paymentType ?: "")

                val enteredDescription = paymentTemplateDto.description?.take(descriptionMaxLength)
                val attachments = paymentTemplateDto.attachments ?: emptyList()

                updateState {
                    // The stored description is trimmed to the limit chosen above, so a
                    // 30-character description keeps all of it under npp but only 18 characters
                    // under the default.
                    copy(
                        paymentTemplateDto = paymentTemplateDto,
                        amount = paymentTemplateDto.amount?.toString(),
                        description = enteredDescription,
                        descriptionMaxLength = descriptionMaxLength,
                        descriptionSingleLine = descriptionSingleLine,
                        descriptionAllowEmoji = descriptionAllowEmoji,
                        descriptionVisible = descriptionVisible,
                        attachments = attachments
                    )
                }

                enteredDescription?.let { descriptionBehavior.onNext(it) }

                paymentTimingRepository.submitTimingPaymentTemplate(paymentTemplateDto)
                    .observeOn(uiScheduler)
                    .subscribe(analytics, onSuccess = TimingResultHandler(paymentTemplateDto, this))

                validate().subscribe(analytics)

                removeResumePayment(paymentTemplateDto.timeCreated)

                watchDescription()
            }
        )
    }

    /**
     * Skipped when the template has no source account; the balance text is filled in when the
     * account arrives.
     */
    private fun fetchAccountBalance(paymentTemplateDto: PaymentTemplateDto) {
        paymentTemplateDto.fromAccountId?.let { accountId ->
            val accountSingle = accountsRepository.getAccount(accountId).observeOn(uiScheduler)

            accountSingle.subscribe(analytics, onSuccess = {
                updateState {
                    copy(
                        availableBalance = it.displayAvailableBalance
                    )
                }
            })
        }
    }

    /**
     * Needs both a payee from the recipient and a source account; otherwise dailyLimitBehavior
     * keeps its initial None.
     */
    private fun fetchDailyLimit(paymentTemplateDto: PaymentTemplateDto) {
        paymentTemplateDto.recipient?.toPayee?.let { payee ->
            paymentTemplateDto.fromAccountId?.let { accountId ->
                val dailyLimitSingle = accountsRepository.getAccount(accountId)
                    .flatMap(AccountDailyLimitFunction(payee, this))
                    .onErrorReturn {
                        // A failed lookup is logged and turned into None, so the daily limit
                        // stream resolves to NoAction instead of ending with an error.
                        it.logError(
                            TAG,
                            "Failed to get daily limit",
                            analytics
                        )
                        None
                    }
                dailyLimitSingle.subscribe(analytics, onSuccess = {
                    dailyLimitBehavior.onNext(it)
                })
            }
        }
    }

    /**
     * Started only after the template has loaded; predictions run on the io scheduler half a
     * second after the description stops changing.
     */
    private fun watchDescription() {
        // Category prediction only runs when its feature flag is on
        if (featureFlagManager.isAllowed(FeatureFlag.PAYMENT_CATEGORY_PREDICTION.key)) {
            val descriptionPredictionObservable = descriptionBehavior
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap { paymentCategoryPredictor.categorise(it) }
                .observeOn(uiScheduler)

            descriptionPredictionObservable.subscribe(onNext = { results ->
                updateCategoryPredictions(results)
            })
        }
    }

    /**
     * Removes the stored resume template once the loaded template is older than resumeTimeout,
     * counted in the same units as nowMillis; with a timeout of 600000 and an age of 700000 it is
     * removed, and with an age of 500000 it stays.
     */
    private fun removeResumePayment(timeCreated: Long) {
        paymentModel.resumePaymentTemplate
            .flatMapCompletable { resumeTemplate ->
                if (kronosRepository.nowMillis() - timeCreated > resumeTimeout) {
                    paymentModel.resumePaymentTemplateRemoval()
                } else {
                    Completable.complete()
                }
            }
            .subscribe(analytics)
    }

    /**
     * Starts from the model's call to action for the level, amount, type, limit and whether the
     * template is scheduled, then adjusts the authenticator case.
     */
    private fun resolveDailyLimitAction(
        dailyLimitLevel: DailyLimitLevel,
        amount: BigDecimal,
        paymentType: String,
        dailyLimitDto: DailyLimitDto,
        isAuthenticatorActivated: Boolean,
        isAuthenticatorInstalledLocally: Boolean
    ): DailyLimitCallToAction {
        return DailyLimitCallToAction.makeDailyLimitCallToAction(
            dailyLimitLevel,
            amount,
            paymentType,
            dailyLimitDto,
            state.paymentTemplateDto?.isScheduled() == true
        ).let {
            // When the model asks to activate the authenticator app: an already activated one
            // gives NoAction, an app not installed locally turns it into a download prompt with
            // the same total limit, and otherwise the activate prompt stays.
            if (it is DailyLimitCallToAction.ActivateAuthenticatorApp) {
                if (isAuthenticatorActivated) {
                    DailyLimitCallToAction.NoAction
                } else {
                    if (!isAuthenticatorInstalledLocally) DailyLimitCallToAction.DownloadAuthenticatorApp(
                        it.totalLimit
                    ) else it
                }
            } else {
                it
            }
        }
    }

    /**
     * The first value received unblocks the combined daily limit stream.
     */
    private fun subscribeToAuthenticatorStatus() {
        deviceManagementRepository.isAuthenticatorInstalled()
            .subscribe(analytics, onSuccess = { authenticatorActivatedBehavior.onNext(it) })
    }

    /**
     * Subscribe to the max attachment size and update presenter state
     */
    private fun subscribeToAttachmentMaxSize() {
        val maxAttachmentSizeSingle = attachmentRepository.getMaxAttachmentSize()
            .observeOn(uiScheduler)

        maxAttachmentSizeSingle.subscribe(analytics, onSuccess = {
            updateState { copy(attachmentMaxSizeBytes = it) }
        })
    }

    /**
     * An empty description or an empty result clears the suggestions; otherwise each entry is
     * split at the colon into a category and a subcategory and given its icon.
     */
    private fun updateCategoryPredictions(predictedCategories: ArrayList<String>) {
        val description = descriptionBehavior.value
        if ((description ?: "").isNotEmpty() && predictedCategories.isNotEmpty()) {
            // Each prediction is "category:subCategory"
            val categoriesWithIcons = ArrayList<CategoryPredictionItem>()
            for (categoryAndSubcategory in predictedCategories) {
                val categories = categoryAndSubcategory.split(":")
                val iconId = CategoryIcons.getIconId(categories[0], categories[1])
                categoriesWithIcons.add(CategoryPredictionItem(iconId, categories[0], categories[1]))
            }
            updateState { copy(categoryPredictionItemsList = categoriesWithIcons) }
        } else {
            updateState { copy(categoryPredictionItemsList = emptyList()) }
        }
    }

    /**
     * Gives the helper classes of this package, such as the daily limit and timing handlers, a way
     * to replace the state through the same render path.
     */
    internal fun updateStateFor(update: (PresenterState) -> PresenterState) = updateState { update(this) }

    /**
     * Every state change rebuilds the entire UiState from the new state and renders it, so one
     * call never updates the view in part.
     */
    private fun updateState(update: PresenterState.() -> PresenterState) {
        state = state.update()

        // A missing or unparseable amount counts as zero here, which keeps the next button
        // disabled.
        val amount = amountValue ?: BigDecimal.ZERO
        val categories = TransactionUtils.parseCategory(state.paymentTemplateDto?.category)
        val isScheduled = state.paymentTemplateDto?.isScheduled() == true

        // Text only appears while a warning request is held; the duplicate warning reads
        // differently for scheduled and immediate payments.
        val warningMessage = when (state.paymentRequestWithWarning?.warning) {
            null -> null

            PaymentRequest.Warning.PAY_ID_CHANGED ->
                view?.getResourceString(R.string.enter_details_warning_payid)

            PaymentRequest.Warning.DUPLICATE_PAYMENT ->
                if (isScheduled)
                    view?.getResourceString(R.string.enter_details_warning_duplicate_scheduled)
                else
                    view?.getResourceString(R.string.enter_details_warning_duplicate_immediate)
        }

        val paymentTemplateDto = state.paymentTemplateDto
        val timingText = state.timingText

        // Arguments are positional; the next button is enabled only for a non-zero amount, no
        // errors and a not-reached daily limit alert, and compareTo is used so that 0.00 also
        // counts as zero.
        val uiState = PaymentDetailsView.UiState(
            state.availableBalance,
            state.amount,
            state.description,
            state.descriptionVisible,
            state.descriptionAllowEmoji,
            state.descriptionMaxLength,
            state.descriptionSingleLine,
            state.dailyLimitAlertType,
            state.dailyLimit,
            timingText?.frequency,
            timingText?.paying,
            timingText?.arriving,
            timingText?.until,
            paymentTemplateDto != null && paymentTemplateDto.isCoreAccountSource(),
            paymentTemplateDto?.endToEndId,
            paymentTemplateDto?.paymentType == "npp",
            categories[0],
            categories[1],
            state.categoryPredictionItemsList,
            paymentTemplateDto?.notes,
            paymentTemplateDto != null && paymentTemplateDto.hasTaxTag(),
            state.internalTransfer,
            state.attachmentMaxSizeBytes,
            amount.compareTo(BigDecimal.ZERO) != 0 &&
                    state.errors.isEmpty() &&
                    state.dailyLimitAlertType.notReachDailyLimit(),
            state.showAddAttachmentsDialog,
            paymentTemplateDto?.fromAccountId,
            state.attachments,
            // Errors of type 1 are shown on their own, the others are joined
            state.errors
                .filter { it.field != 1 }
                .map { it.error }
                .joinToString("\n")
                .nullIfEmpty(),
            state.errors.firstOrNull { it.field == 1 }?.error,
            warningMessage
        )

        // With no view attached the state is still updated, but nothing is drawn.
        view?.render(uiState)
    }

    /**
     * Copies the edits into the DTO, merges the local checks with errors mapped from a stored
     * backend error, collects them into one list and writes it into state.
     */
    private fun validate(): Single<List<FieldError>> {
        populateDtoFromState()

        // No template loaded means no local errors rather than a failure.
        val errorsSource = state.paymentTemplateDto?.let {
            paymentValidator.findErrors(it)
        } ?: Observable.empty()

        // Without a stored backend error this side contributes nothing to the merged list.
        val errorsBackend = state.businessMacServiceThrowable?.let {
            backendPaymentValidator.findErrors(it)
        } ?: Observable.empty()

        return Observable.merge(errorsSource, errorsBackend)
            .toList()
            .observeOn(uiScheduler)
            .flatMap<List<FieldError>> { errors ->
                // An error of type 6 marks the template as an invalid EFT
                if (errors.firstOrNull { it.field == 6 } != null) {
                    // The template is marked and saved first, the view moves to the next step, and
                    // the same errors are still returned and written into state.
                    state.paymentTemplateDto?.isInvalidEft = true
                    savePaymentTemplate()
                        .andThen(Single.fromCallable {
                            view?.navigateToNextStep()
                            errors
                        })
                } else {
                    errors.toSingle()
                }
            }
            .doOnSuccess { errorFields ->
                updateState { copy(errors = errorFields) }
            }
    }

    companion object {
        /**
         * Tag passed to logError when the daily limit lookup fails.
         */
        private const val TAG = "EnterDetailsPresenterImpl"
    }
}
