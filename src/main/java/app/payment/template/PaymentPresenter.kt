/*
 * Runs a payment-from-template screen through four states held in stateCode: view, make payment,
 * success and error. Each change of state reloads the template through loadPaymentData, which
 * builds a manager for that state in createPaymentManager, merges template and service field
 * errors into it, and sends the built list items to the view through updateItems. The main button
 * moves view to make (makePaymentRequest), make to a posted confirmation (submitRequest, possibly
 * through MFA), and success through onSuccessfulPayment. The toggle and attachment handlers fetch
 * the template, edit it and save it back. stateCode, the request, the service error, the expand
 * flag and the saved template survive recreation through PaymentInstanceState, and subclasses
 * supply applyState, createPaymentRequest, getPaymentCallback and showTemplateDetails.
 */
package app.payment.template

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.attachment.AttachmentProvider
import errors3.MessageException
import app.common.AppException
import app.common.PreferenceStore2
import app.common.MimeTypeUtils.isImageExtension
import app.error.ActionErrorHandler
import app.list.diff.ItemDiffer
import log.logError
import app.mfa.MfaActivityAction
import app.payment.PaymentMfaView
import app.payment.analytics.PaymentConfirmEvent
import app.payment.analytics.PaymentDetailsTimer
import app.payment.events.PaymentEvent
import payment.navigation.BasePaymentNavigator
import app.payment4.PaymentReceiptHelper
import app.payment.validation.AmountValidator
import app.payment.validation.CrnValidator
import app.payment.validation.EftValidator
import app.payment.validation.ErrorFinder
import app.payment.validation.InsufficientFundsValidator
import app.payment.validation.PaymentFieldConverter
import app.payment.validation.PaymentTemplateValidator
import app.payment.validation.ScheduledDateValidator
import app.payment.validation.ServiceErrorMapper
import app.payments.PaymentModel
import errors3.MessageException as PaymentTemplateNotFoundException
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.SwallowingCompletableObserver
import app.reactive.toOptionalSingle
import app.token.TokenProvider
import app.budget.category.TransactionUtils as TagUtils
import app.transaction2.TransactionRepositoryImpl
import au.com.afg.R
import au.com.valrevan.attachment.model.ImagePackager
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mfa.model.PaymentMfaRequestResult
import au.com.valrevan.payment.view.holder.PaymentInternalTransferToggleInformationItem
import au.com.valrevan.payment.view.holder.PaymentTaxToggleInformationItem
import au.com.valrevan.payment.view.item.AddAttachmenTransparentItem
import au.com.valrevan.payment.view.item.AttachmentTransparentItem
import au.com.valrevan.payment.view.item.PaymentAccountItem
import au.com.valrevan.payment.view.item.PaymentAdditionalInfoItem
import au.com.valrevan.payment.view.item.PaymentAmountDescriptionItem
import au.com.valrevan.payment.view.item.PaymentCategoryTransactionItem
import au.com.valrevan.payment.view.item.PaymentEndToEndIdItem
import au.com.valrevan.payment.view.item.PaymentKeyValueItem
import au.com.valrevan.payment.view.item.PaymentNoteTransactionItem
import au.com.valrevan.payment.view.item.TransfersAmountDescriptionItem
import au.com.valrevan.repository.disclaimer.model.Disclaimers
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.service.LoadDataBackgroundWorker
import au.com.valrevan.ui.Accounts.adapter.summary.PaymentEmptySpaceItem
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import option.Some
import com.gojuno.koptional.toOptional
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.transaction.model.AddAttachmentDto
import app.util.runDelayed
import files.FileEntry
import java.io.File
import java.io.Serializable
import listindex.isIndexOutOfBounds
import timber.log.Timber

/**
 * Work that runs off the main thread (packaging files, uploading, posting) is subscribed on
 * mIoScheduler, and view updates are observed on mUiScheduler. resources and
 * fieldToValidateConverter are plain constructor parameters, so they are used only by the init
 * block to build the two validators.
 */
abstract class PaymentPresenter(
        protected val mUiScheduler: io.reactivex.Scheduler, private val mIoScheduler: io.reactivex.Scheduler,
        private val mPaymentModel: PaymentModel, private val mTransactionModel: TransactionRepositoryImpl,
        val analytics: AnalyticsTracker, fieldToValidateConverter: PaymentFieldConverter,
        private val mAccountsRepository: AccountRepository, resources: Resources,
        private val mImagePackager: ImagePackager, protected val mErrorHandler: ActionErrorHandler,
        private val mPaymentNavigator: BasePaymentNavigator, private val isAdditionalInfoEnabled: Boolean,
        private val attachmentRepository: AttachmentProvider, val rsaRepository: TokenProvider,
        private val remoteConfigProvider: PreferenceStore2
) : PaymentFormPresenter() {
    /**
     * Finds field errors in the template itself (insufficient funds, scheduled date, EFT), built
     * in init and run on every load.
     */
    private val templateMapper: ErrorFinder<PaymentTemplateDto>
    /**
     * Turns a stored BusinessMacServiceThrowable into field errors, so a failed submission can be
     * shown against the fields it concerns.
     */
    private val errorMapper: ErrorFinder<BusinessMacServiceThrowable>
    /**
     * Works out the changes between the shown list and a newly built one, so updateItems can apply
     * only the difference after the first load.
     */
    private val itemsDiffer = ItemDiffer()
    /**
     * The running load stream. loadPaymentData disposes it before starting a new one, so only the
     * latest load feeds the list.
     */
    private var paymentSubscription: io.reactivex.disposables.Disposable? = null
    /**
     * Manager for the current state, set by the latest successful load. It stays null until then,
     * and many handlers dereference it with !!, so they need a load to have finished.
     */
    protected var paymentManager: BasePaymentPresenter? = null
        private set
    /**
     * Set when a request is created (makePaymentRequest) and again with the confirmed response
     * (submitRequest). It is cleared when going back to view state and on a payment error, and it
     * is saved across recreation.
     */
    protected var paymentRequest: PaymentRequest? = null
        private set
    /**
     * The confirm-screen tracking fetch from loadTemplateSubscription. A newer fetch disposes the
     * older one.
     */
    private var templateSubscription: io.reactivex.disposables.Disposable? = null
    /**
     * Created in onResume and read with !! in onPause, so onPause needs a prior onResume.
     */
    private var timeTracker: PaymentDetailsTimer? = null
    /**
     * The disposables below each hold the latest subscription of one kind. Starting a new one of
     * that kind disposes the old one first.
     */
    private var uploadSubscription: io.reactivex.disposables.Disposable? = null
    /**
     * Holds only the STATE_ constants or a value restored from saved state, and starts in the view
     * state.
     */
    private var stateCode: Long = STATE_VIEW_PAYMENT
    /**
     * Last business error from a payment call. While it is non-null, every load maps it into field
     * errors. onTemplateLoaded clears it.
     */
    private var serviceError: BusinessMacServiceThrowable? = null
    private var downloadSubscription: io.reactivex.disposables.Disposable? = null
    private var confirmDisposable: io.reactivex.disposables.Disposable? = null
    private var additionalInfoDisposable: io.reactivex.disposables.Disposable? = null
    private var internalTransferDisposable: io.reactivex.disposables.Disposable? = null
    private var taxToggleDisposable: io.reactivex.disposables.Disposable? = null
    private var dateDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Passed only to the view-state managers, and flipped by the additional-info toggle.
     */
    private var expandAdditionalInfo = false
    /**
     * The list last shown. Positions from view callbacks index into it, which is why handlers
     * check bounds against it.
     */
    private var items = ArrayList<BaseItem<*, *>>()

    // The ids are the actions handled in onItemClicked
    private val attachmentSelectorItems = arrayListOf<BaseItem<*, *>>(
            BaseBottomSheetItem(
                    1,
                    R.string.attachment_selector_take_a_picture,
                    R.drawable.ic_one_ui_camera_24
            ),
            BaseBottomSheetItem(
                    2,
                    R.string.attachment_selector_select_a_picture,
                    R.drawable.ic_one_ui_image_24
            ),
            BaseBottomSheetItem(
                    5,
                    R.string.attachment_selector_select_a_pdf,
                    R.drawable.ic_one_ui_doc_pdf_24
            ),
            BaseBottomSheetItem(
                    3,
                    R.string.attachment_selector_select_a_doc,
                    R.drawable.ic_one_ui_doc_doc_24
            ),
            BaseBottomSheetItem(
                    4,
                    R.string.attachment_selector_select_a_worksheet,
                    R.drawable.ic_one_ui_doc_xls_24
            )
    )
    /**
     * The template returned by the save in onSuccessfulPayment. Once that template has been
     * removed, mapPaymentTemplateError serves this copy, so the success screen can still load.
     */
    private var templateSubmission: PaymentTemplateDto? = null

    /**
     * applyState runs before the load so the screen matches stateCode while data arrives. The MFA
     * result stream is subscribed last.
     */
    override fun onAttach(view: PaymentMfaView) {
        super.onAttach(view)
        val activity = view.getHostActivityRef()
        // The token refresh is fire-and-forget: an empty swallowing observer takes its completion
        // or error, and nothing waits for it.
        rsaRepository.updateToken(activity).subscribe(object : SwallowingCompletableObserver() {})
        analytics.trackScreenView(PaymentEvent.ScreenViewed())
        applyState(stateCode)
        loadPaymentData(paymentNavigator.templateId, stateCode)
        observeMfaRequest()
    }

    /**
     * Also reached from onBackPressed for every state except view, so this is the back behaviour
     * of the make, error and success states.
     */
    override fun onPaymentSubmit() {
        val view = view ?: return
        // In view state it opens the navigator's payment intent for the current template. With no
        // manager, or a null intent, it goes back instead.
        if (stateCode == STATE_VIEW_PAYMENT) {
            val manager = paymentManager
            val template = manager?.paymentTemplate
            val intent =
                    if (template != null) paymentNavigator.createPaymentIntent(
                        view.hostActivity,
                        template
                    ) else null
            if (intent != null) {
                view.openIntent(intent)
            } else {
                navigateBackOrExit()
            }
        } else if (stateCode == STATE_MAKE_PAYMENT || stateCode == STATE_ERROR) {
            stateCode = STATE_VIEW_PAYMENT
            clearPaymentRequest()
            loadPaymentData(paymentNavigator.templateId, stateCode)
            applyState(stateCode)
        } else if (stateCode == STATE_SUCCESS) {
            resetView()
        } else {
            // Any other stateCode can only come from restored state, and it throws here.
            throw IllegalArgumentException("state $stateCode not supported yet")
        }
    }

    /**
     * Both !! throw if no manager is loaded or the template has no id.
     */
    override fun onSaveTemplate() {
        val templateId = paymentManager!!.paymentTemplate.id!!
        analytics.trackEvent(PaymentEvent.SaveTemplateClicked())
        view?.showMessage(templateId)
    }

    override fun onCancel() {
        val templateId = paymentManager!!.paymentTemplate.id!!
        analytics.trackEvent(PaymentEvent.CancelClicked())
        view?.showBanner(templateId)
    }

    /**
     * Drives the main button per state: review in view state, confirm in make-payment state, done
     * in success or error state.
     */
    override fun onMainButtonClick() {
        // Taps are ignored while no view is attached.
        if (!isViewAttached) {
            return
        }
        if (stateCode == STATE_VIEW_PAYMENT) {
            val manager = paymentManager
            // Review goes ahead only when a manager exists and its hasPaymentItems() returns
            // false. A null manager falls through to the invalid-request message.
            if (manager != null && !manager.hasPaymentItems()) {
                view?.clearSelection()
                analytics.trackEvent(PaymentEvent.ReviewClicked())
                // makePaymentRequest runs 300 ms later on the UI scheduler. The delay is
                // registered as a subscription so it is dropped along with the others.
                addSubscription(
                        { makePaymentRequest() }.runDelayed(
                                300L, mUiScheduler
                        )
                )
            } else {
                val view = view
                if (view != null) {
                    view.showMessage(view.getResourceString(R.string.payment_request_invalid))
                }
            }
        } else if (stateCode == STATE_MAKE_PAYMENT) {
            analytics.trackEvent(PaymentEvent.ConfirmClicked())
            // submitRequest returns early without a view or a stored request. Selection is still
            // cleared 300 ms later.
            submitRequest()
            addSubscription(
                    {
                        view?.clearSelection()
                    }.runDelayed(300L, mUiScheduler)
            )
        } else if (stateCode == STATE_SUCCESS || stateCode == STATE_ERROR) {
            // Success and error both finish by resetting the form.
            analytics.trackEvent(PaymentEvent.DoneClicked())
            resetView()
        }
    }

    /**
     * Shares a receipt. The request text becomes the file name, and the view's bitmap is packaged
     * into a file on the IO scheduler and handed back to the view. The !! needs a stored
     * paymentRequest, so this works only after a request was created.
     */
    override fun onOpenFilePicker(context: Context) {
        val view = view ?: return
        analytics.trackEvent(PaymentEvent.ShareReceiptClicked())
        val fileName = PaymentReceiptHelper.buildReceiptText(paymentRequest!!)
        val bitmap = view.getBitmap()
        val intent = Intent()
        // The bitmap travels in an Intent extra under "data", which is what prepareFile reads
        // here.
        intent.putExtra("data", bitmap)
        mImagePackager.prepareFile(context.contentResolver, intent)
                .map { attachmentFile: ImagePackager.AttachmentFile -> File(attachmentFile.path) }
                .subscribeOn(mIoScheduler)
                .observeOn(mUiScheduler)
                .subscribe(object : SwallowingObserver<File>(analytics) {
                    override fun onNext(file: File) {
                        this@PaymentPresenter.view?.attachFile(fileName, file)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        val message = mErrorHandler.getErrorMessage(throwable)
                        this@PaymentPresenter.view?.showMessage(message)
                    }

                    // A newer share disposes an unfinished earlier one.
                    override fun onSubscribe(s: io.reactivex.disposables.Disposable) {
                        unSubscribe(uploadSubscription)
                        uploadSubscription = s
                        uploadSubscription?.let { addToComposite(it) }
                    }
                })
    }

    /**
     * Deletes an attachment on the server for the template's from-account, then removes it from
     * the template, which triggers a reload. Items at the position that are not attachments are
     * ignored.
     */
    override fun onAttachmentRemoved(position: Int) {
        if (!isViewAttached || items.isIndexOutOfBounds(
                        position
                )
        ) {
            return
        }
        val item = items[position] as? AttachmentTransparentItem ?: return
        val id = item.attachmentId
        val accountId = paymentManager!!.paymentTemplate.fromAccountId!!
        val completable = mPaymentModel.deleteAttachment(id, accountId)
                .observeOn(mUiScheduler)
        // On error the message is shown and the dialog is hidden. On success the template is
        // updated only if a view is still attached.
        val disposable = completable.subscribe(analytics, onError = { throwable ->
            val message = mErrorHandler.getErrorMessage(throwable)
            view?.showMessage(message)
            view?.hideProgressDialog()
        }) {
            if (isViewAttached) {
                view?.hideProgressDialog()
                removeAttachmentFromTemplate(item.attachmentId)
            }
        }
        // The progress dialog is given the disposable of the delete call.
        view?.showProgressDialog(null, disposable)
    }

    /**
     * Re-applies the state and reloads so the lists reflect the changed account.
     */
    override fun onAccountChanged() {
        applyState(stateCode)
        loadPaymentData(paymentNavigator.templateId, stateCode)
        view?.hideBanner()
    }

    /**
     * Dispatches a row tap by the item type at that position. Any type not listed throws.
     * templateId is read with !! before the dispatch, so every row needs a loaded template with an
     * id.
     */
    override fun onAccountIndexChanged(position: Int) {
        if (!isViewAttached || items.isIndexOutOfBounds(
                        position
                )
        ) {
            return
        }
        val item = items[position]
        val templateId = paymentManager!!.paymentTemplate.id!!
        when (item) {
            is PaymentAccountItem -> {
                analytics.trackEvent(PaymentEvent.AccountClicked())
                // The account row is swapped for blank space of the same height (see
                // replaceAccountWithSpace).
                replaceAccountWithSpace(position)
            }
            is PaymentKeyValueItem -> {
                analytics.trackEvent(PaymentEvent.DateClicked())
                observeDate()
            }
            is PaymentAmountDescriptionItem -> {
                analytics.trackEvent(PaymentEvent.AmountClicked())
                showTemplateDetails(paymentManager!!.paymentTemplate)
            }
            is TransfersAmountDescriptionItem -> {
                analytics.trackEvent(PaymentEvent.AmountClicked())
                showTemplateDetails(paymentManager!!.paymentTemplate)
            }
            is PaymentCategoryTransactionItem -> {
                showCategoryEditor(templateId, item.category, item.subCategory)
            }
            is PaymentNoteTransactionItem -> {
                showNoteEditor(templateId)
            }
            is PaymentEndToEndIdItem -> {
                showEndToEndIdEditor(templateId)
            }
            is AddAttachmenTransparentItem -> {
                view?.showSelection(attachmentSelectorItems)
            }
            else -> {
                throw UnsupportedOperationException(item.javaClass.simpleName + " not supported yet")
            }
        }
    }

    /**
     * Returns false only when no view is attached or the position is out of range. Every other
     * case returns true, including item types none of the branches handle.
     */
    override fun onToggleItem(toggleState: Boolean, position: Int): Boolean {
        if (!isViewAttached || items.isIndexOutOfBounds(
                        position
                )
        ) {
            return false
        }
        val item = items[position]
        if (item is PaymentTaxToggleInformationItem) {
            // Each toggle fetches the template again by id instead of editing the manager's copy,
            // then saves the edited fetch.
            val templateRequest = mPaymentModel.getPaymentTemplate(
                paymentManager!!.paymentTemplate.id
            )
            templateRequest
                    .observeOn(mUiScheduler)
                    .subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(analytics) {
                        override fun onSuccess(paymentTemplate: PaymentTemplateDto) {
                            if (!isViewAttached) {
                                return
                            }
                            // Null notes are treated as an empty string, and the tags are copied
                            // into a mutable list.
                            var notes = paymentTemplate.notes
                            if (notes == null) {
                                notes = ""
                            }
                            val tags = ArrayList<String>()
                            val templateTags = paymentTemplate.tags
                            if (templateTags != null) {
                                tags.addAll(templateTags)
                            }
                            // Example: notes "Rent" toggled on become appendTag("Rent", "#tax"),
                            // and "tax" joins the tags. When on and "#tax" is already present,
                            // nothing changes. When off, removeTag strips it and the first "tax"
                            // tag is removed.
                            if (toggleState) {
                                if (!TagUtils.containsTag(notes, "#tax")) {
                                    notes = TagUtils.appendTag(notes, "#tax")
                                    tags.add("tax")
                                }
                            } else {
                                notes = TagUtils.removeTag(notes, "#tax")
                                tags.remove("tax")
                            }
                            // Empty notes or tags are stored as null. The save result is
                            // discarded, and this branch starts no reload.
                            paymentTemplate.notes = if (notes.isEmpty()) null else notes
                            paymentTemplate.tags = if (tags.isEmpty()) null else tags
                            paymentModel.addOrUpdatePaymentTemplate(paymentTemplate)
                                    .observeOn(uiScheduler)
                                    .subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(
                                        this@PaymentPresenter.analytics
                                    ) {})
                        }

                        override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                            unSubscribe(taxToggleDisposable)
                            taxToggleDisposable = disposable
                            taxToggleDisposable?.let { addToComposite(it) }
                        }
                    })
        } else if (item is PaymentInternalTransferToggleInformationItem) {
            val templateRequest = mPaymentModel.getPaymentTemplate(
                paymentManager!!.paymentTemplate.id
            )
            templateRequest
                    .observeOn(mUiScheduler)
                    .subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(analytics) {
                        override fun onSuccess(paymentTemplate: PaymentTemplateDto) {
                            if (!isViewAttached) {
                                return
                            }
                            // The flag is set straight from the switch and saved. Like the tax
                            // branch, it starts no reload.
                            paymentTemplate.isInternalTransferTagEnabled = toggleState
                            paymentModel.addOrUpdatePaymentTemplate(paymentTemplate)
                                    .observeOn(uiScheduler)
                                    .subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(analytics) {})
                        }

                        override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                            unSubscribe(internalTransferDisposable)
                            internalTransferDisposable = disposable
                            internalTransferDisposable?.let { addToComposite(it) }
                        }
                    })
        } else if (item is PaymentAdditionalInfoItem) {
            // Cancels an earlier collapse request that has not finished, whichever way this toggle
            // goes.
            unSubscribe(additionalInfoDisposable)
            expandAdditionalInfo = toggleState
            // Whether the section was visible comes from the current manager's view toggle state.
            // Any null along the way counts as not visible.
            var wasShowing = false
            val manager = paymentManager
            if (manager != null) {
                wasShowing = manager.view?.toggleState?.isAdditionalInfoVisible
                    ?: false
            }
            // Expanding, or collapsing a section that was not visible, just reloads. 700 ms later
            // it shows the final screen when expanding, or clears selection otherwise. Example:
            // true reloads then calls showFinalScreen. false while the section was visible takes
            // the else branch.
            if (expandAdditionalInfo || !wasShowing) {
                loadPaymentData(paymentNavigator.templateId, stateCode)
                addSubscription(
                        {
                            if (expandAdditionalInfo) {
                                view?.showFinalScreen()
                            } else {
                                view?.clearSelection()
                            }
                        }.runDelayed(700L, mUiScheduler)
                )
            } else {
                // Collapsing the additional info drops what was entered in it
                val templateRequest = mPaymentModel.getPaymentTemplate(
                    paymentManager!!.paymentTemplate.id
                )
                templateRequest
                        .observeOn(mUiScheduler)
                        .subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(analytics) {
                            override fun onSuccess(paymentTemplate: PaymentTemplateDto) {
                                if (!isViewAttached) {
                                    return
                                }
                                // Category, notes, attachments and tags are all cleared together,
                                // and the final screen is shown only after the save succeeds.
                                paymentTemplate.category = null
                                paymentTemplate.notes = null
                                paymentTemplate.attachments = null
                                paymentTemplate.tags = null
                                val updateRequest = paymentModel.addOrUpdatePaymentTemplate(paymentTemplate)
                                        .observeOn(uiScheduler)
                                updateRequest.subscribe(analytics) {
                                    this@PaymentPresenter.view?.showFinalScreen()
                                }
                            }

                            override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                                additionalInfoDisposable = disposable
                                additionalInfoDisposable?.let { addToComposite(it) }
                            }
                        })
            }
        }
        return true
    }

    /**
     * Clearing the service error means the reload shows only the template's own validation errors.
     */
    override fun onTemplateLoaded(paymentTemplateDto: PaymentTemplateDto) {
        serviceError = null
        loadPaymentData(paymentNavigator.templateId, stateCode)
    }

    /**
     * position is the bottom-sheet id from attachmentSelectorItems, not a list index. Ids 2 to 5
     * open a picker for image, Word, Excel and PDF MIME types, and id 1 calls clearError. Any
     * other id does nothing.
     */
    override fun onItemClicked(position: Int) {
        when (position) {
            1 -> view?.clearError()
            2 -> view?.showOptions(arrayOf("image/*"))
            3 ->
                view?.showOptions(
                        arrayOf(
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                "application/msword"
                        )
                )
            4 ->
                view?.showOptions(
                        arrayOf(
                                "application/vnd.ms-excel",
                                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                        )
                )
            5 -> view?.showOptions(arrayOf("application/pdf"))
        }
    }

    override fun onPaymentError(throwable: Throwable) {
        showPaymentError(throwable)
    }

    /**
     * Only resets the form. State and request stay as they are.
     */
    override fun onRetry() {
        val view = view
        view?.resetForm()
    }

    /**
     * Uploads a picked file. The packaged file goes to addAttachment for the template's
     * from-account, the temp file is cleaned up, and the returned attachment is then appended to
     * the template.
     */
    override fun onActivityResult(contentResolver: ContentResolver, intent: Intent) {
        val observable = attachmentRepository
                .prepareAttachment(contentResolver, intent)
                .toObservable()
                .flatMap(object : io.reactivex.functions.Function<ImagePackager.AttachmentFile, io.reactivex.Observable<AddAttachmentDto>> {
                    // Holds the path of the file being uploaded so the cleanup in doOnTerminate
                    // can reach it.
                    private var mPath: String? = null

                    override fun apply(attachmentFile: ImagePackager.AttachmentFile): io.reactivex.Observable<AddAttachmentDto> {
                        mPath = attachmentFile.path
                        val accountId = paymentManager!!.paymentTemplate.fromAccountId!!
                        val path = mPath!!
                        val mimeType = attachmentFile.mimeType
                        return paymentModel.addAttachment(accountId, path, mimeType)
                                .toObservable()
                                .doOnTerminate { mImagePackager.clean(mPath) }
                    }
                })
                .observeOn(mUiScheduler)
        observable.subscribe(object : SwallowingObserver<AddAttachmentDto>(analytics) {
            override fun onNext(addAttachmentDto: AddAttachmentDto) {
                saveAttachmentToTemplate(addAttachmentDto)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                view?.hideProgressDialog()
                // A MessageException shows its own text, or a fixed size message when it has none.
                // Other errors go through the error handler.
                if (throwable is MessageException) {
                    val view = view
                    if (view != null) {
                        val message = throwable.message
                        view.showMessage(message ?: "File size exceeds max size")
                    }
                    return
                }
                view?.showMessage(mErrorHandler.getErrorMessage(throwable))
            }

            override fun onComplete() {
                view?.hideProgressDialog()
            }

            // A new pick disposes an unfinished earlier upload. The dialog opened here is closed
            // in onComplete or onError.
            override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                unSubscribe(downloadSubscription)
                downloadSubscription = disposable
                downloadSubscription?.let { addToComposite(it) }
                view?.showProgressDialog(null, disposable)
            }
        })
    }

    /**
     * Only the view state leaves the screen. Make and error go back to view, and success resets,
     * through onPaymentSubmit.
     */
    override fun onBackPressed() {
        if (!isViewAttached) {
            return
        }
        if (stateCode == STATE_VIEW_PAYMENT) {
            navigateBackOrExit()
        } else {
            onPaymentSubmit()
        }
    }

    /**
     * Opens an attachment row. Image names open an anchored preview, and other files are
     * downloaded and handed to showDialog with a "folder/file" path. The analytics event is
     * tracked in both branches, before any download finishes.
     */
    override fun onClickOpenAttachment(position: Int, transitionView: View) {
        if (view == null) {
            return
        }
        // A position past the last index, or a row that is not an attachment, throws
        // NullPointerException with a descriptive message.
        if (position > items.size - 1) {
            throw NullPointerException("Position clicked " + position + " can not be > than" + (items.size - 1))
        }
        val item = items[position]
        if (item !is AttachmentTransparentItem) {
            throw NullPointerException(
                    "dashboardItem should be an instance of " +
                            AttachmentTransparentItem::class.java.simpleName +
                            " instead of " + item.javaClass.simpleName
            )
        }
        val formatItem = item
        if (isImageExtension(formatItem.attachmentName)) {
            view?.showAnchoredMessage(
                    formatItem.attachmentId, formatItem.attachmentName, formatItem.accountId,
                    transitionView
            )
        } else {
            val target = attachmentRepository.fetchAttachment(
                formatItem.attachmentId,
                formatItem.attachmentName,
                formatItem.accountId
            )
                    .observeOn(mUiScheduler)
            target.subscribe(object : SwallowingObserver<FileEntry>(analytics) {
                // Keeps the last entry emitted. onComplete reads it with !!, so completing without
                // an emission throws there.
                private var fileEntry: FileEntry? = null

                override fun onNext(fileEntry: FileEntry) {
                    if (!isViewAttached) {
                        return
                    }
                    this.fileEntry = fileEntry
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    if (!isViewAttached) {
                        return
                    }
                    val message = mErrorHandler.getErrorMessage(throwable)
                    view?.showMessage(message)
                    view?.hideProgressDialog()
                }

                override fun onComplete() {
                    if (!isViewAttached) {
                        return
                    }
                    val view = view
                    if (view != null) {
                        view.showDialog(fileEntry!!.fileName, fileEntry!!.folderName + "/" + fileEntry!!.fileName)
                    }
                    this@PaymentPresenter.view?.hideProgressDialog()
                }

                override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                    addToComposite(disposable)
                    view?.showProgressDialog(null, disposable)
                }
            })
        }
        analytics.trackEvent(PaymentEvent.AttachmentOpened())
    }

    override fun onPause() {
        super.onPause()
        // Elapsed time comes from the inherited mTimeTracker and is stored on the timer before it
        // is stopped.
        timeTracker!!.timingInterval = mTimeTracker.getElapsedMillis()
        analytics.stopTiming(timeTracker!!)
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new timer and reloads, so data refreshes after returning to the
        // screen.
        val tracker = PaymentDetailsTimer()
        timeTracker = tracker
        analytics.startTiming(tracker)
        loadPaymentData(paymentNavigator.templateId, stateCode)
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        // Reads the "argInstanceState" key written by saveInstanceState. A null bundle or a value
        // of another type leaves every field unchanged.
        val serializable = bundle?.getSerializable("argInstanceState")
        val instanceState = serializable as? PaymentInstanceState
        if (instanceState != null) {
            stateCode = instanceState.statePay
            paymentRequest = instanceState.paymentRequest
            serviceError = instanceState.businessMacServiceThrowable
            expandAdditionalInfo = instanceState.expandPaymentsAdditionalInfo
            templateSubmission = instanceState.paymentTemplateSubmission
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        val instanceState = PaymentInstanceState(
                stateCode,
                paymentRequest, serviceError, expandAdditionalInfo, templateSubmission
        )
        // Writing into the Bundle also requires each non-null field of the state object to be
        // Serializable.
        outState.putSerializable("argInstanceState", instanceState)
    }

    /**
     * When the navigator is enabled it calls clearError, and otherwise it shows the success
     * screen.
     */
    private fun navigateBackOrExit() {
        val view = view ?: return
        if (paymentNavigator.isEnabled()) {
            view.clearError()
        } else {
            view.showSuccessScreen()
        }
    }

    private fun resetView() {
        // Disposes confirmDisposable before asking the view to reset the form.
        unSubscribe(confirmDisposable)
        view?.resetForm()
    }

    /**
     * Records each request that passes through, used both after creation and after confirmation.
     */
    private fun createPaymentRequestConsumer(): io.reactivex.functions.Consumer<in PaymentRequest> {
        return io.reactivex.functions.Consumer<PaymentRequest> { request -> paymentRequest = request }
    }

    /**
     * A business error moves the screen to error state and maps the error onto fields. Any other
     * error only shows a message and keeps the current state.
     */
    private fun onSubmitError(throwable: Throwable) {
        if (throwable is BusinessMacServiceThrowable) {
            stateCode = STATE_ERROR
            applyState(STATE_ERROR)
            showBusinessError(throwable)
        } else {
            val message = mErrorHandler.getErrorMessage(throwable)
            view?.showMessage(message)
        }
    }

    /**
     * Unlike onSubmitError, this drops the request but leaves stateCode unchanged. Business errors
     * are still mapped onto fields.
     */
    private fun showPaymentError(throwable: Throwable) {
        val view = view
        if (view != null) {
            view.hideProgressDialog()
            clearPaymentRequest()
            if (throwable is BusinessMacServiceThrowable) {
                showBusinessError(throwable)
            } else {
                view.showMessage(mErrorHandler.getErrorMessage(throwable))
            }
        }
    }

    /**
     * Stores the error, then reloads so the error mapper places it on fields of a newly built
     * manager.
     */
    private fun showBusinessError(throwable: BusinessMacServiceThrowable) {
        serviceError = throwable
        loadPaymentData(paymentNavigator.templateId, stateCode)
    }

    /**
     * Subclass hooks. applyState updates the screen for a state, createPaymentRequest completes a
     * request, getPaymentCallback sets item visibility, and showTemplateDetails handles amount
     * taps.
     */
    protected abstract fun applyState(stateCode: Long)
    protected abstract fun createPaymentRequest(paymentRequest: PaymentRequest): io.reactivex.Single<PaymentRequest>
    protected abstract fun getPaymentCallback(): PaymentValidity
    protected abstract fun showTemplateDetails(paymentTemplate: PaymentTemplateDto)

    /**
     * The three editors below pass the template id to different view calls. The category editor
     * also passes the item's category and sub-category.
     */
    private fun showCategoryEditor(templateId: String, title: String?, details: String?) {
        view?.showTriple(templateId, title, details)
    }

    private fun showNoteEditor(templateId: String) {
        view?.showBannerWarning(templateId)
    }

    private fun showEndToEndIdEditor(templateId: String) {
        view?.showInfo(templateId)
    }

    /**
     * Swaps the account row for an empty item whose size is the sum of two dimension resources,
     * updates only that row, then passes the position and template id to showFieldError. Every !!
     * requires an attached view and a template id.
     */
    private fun replaceAccountWithSpace(position: Int) {
        items.removeAt(position)
        items.add(
                position,
                PaymentEmptySpaceItem(
                        view!!.resolveColor(R.dimen.payment_select_account_from) +
                                view!!.resolveColor(R.dimen.payment_select_account_from_padding)
                )
        )
        view!!.updateItemChanged(items, position)
        view!!.dismiss()
        view!!.showFieldError(position, paymentNavigator.templateId!!)
    }

    private fun clearPaymentRequest() {
        paymentRequest = null
    }

    /**
     * Zips the stored request with the manager's fromAccount, so the post waits for the account to
     * emit and ignores its value. The request is then posted with the current token, and the
     * confirmed response replaces paymentRequest.
     */
    private fun submitRequest() {
        val view = view ?: return
        val request = paymentRequest ?: return
        val requestSingle = io.reactivex.Single.just(request)
        val accountSingle = paymentManager!!.fromAccount
        val observable = io.reactivex.Single.zip(requestSingle, accountSingle) { paymentRequest, _ -> paymentRequest }
                .flatMap { paymentRequest: PaymentRequest ->
                    paymentModel.postConfirmPaymentRequest(rsaRepository.getToken(), paymentRequest)
                }
                .doOnSuccess(createPaymentRequestConsumer())
                .observeOn(mUiScheduler)
        observable.subscribe(object : SwallowingSingleObserver<PaymentRequest>(analytics) {
            override fun onSuccess(paymentRequest: PaymentRequest) {
                // Fires the confirm screen-view tracking after any successful confirmation.
                loadTemplateSubscription()
                val view = this@PaymentPresenter.view
                if (view != null) {
                    view.hideProgressDialog()
                    // A response needing two-factor authentication goes to the view with the
                    // token. Otherwise it completes the payment using the receipt number.
                    if (paymentRequest.requiresTwoFaAuthentication()) {
                        view.showRequest(paymentRequest, rsaRepository.getToken())
                    } else {
                        onSuccessfulPayment(paymentRequest.receiptNumber)
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                this@PaymentPresenter.view?.hideProgressDialog()
                // An MfaActivityAction error passes its activity id and action to showPair. Any
                // other error goes through onSubmitError.
                if (throwable is MfaActivityAction) {
                    this@PaymentPresenter.view?.showPair(throwable.activityId, throwable.mfaAction)
                } else {
                    onSubmitError(throwable)
                }
            }

            override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                // The progress dialog opens at subscribe time, and every path of this observer
                // hides it.
                view.showProgressDialog(null)
                addToComposite(disposable)
            }
        })
    }

    /**
     * Finds the request for review. A stored request wins, otherwise one is built by the manager
     * and the subclass. Concat subscribes to the build only when the stored value is empty,
     * because firstElement stops at the first Some. Example: after recreation with a saved
     * request, nothing is rebuilt. When both are empty it fails with AppException.
     */
    private fun makePaymentRequest() {
        val view = view
        view?.showProgressDialog(null)
        val single = io.reactivex.Single.just(paymentRequest.toOptional())
        // paymentManager!! is evaluated while the chain is built, so a loaded manager is needed
        // even when a stored request is reused.
        val createdRequest = paymentManager!!.getPaymentRequest()
                .flatMap { request: PaymentRequest ->
                    createPaymentRequest(request).doOnSuccess(createPaymentRequestConsumer())
                }
        val observable = io.reactivex.Single.concat(single, createdRequest.toOptionalSingle())
                .ofType(Some::class.java)
                .map { some: Some<*> -> some.value as PaymentRequest }
                .firstElement()
                .switchIfEmpty(io.reactivex.Single.error<PaymentRequest>(AppException("Payment request not found!")))
                .observeOn(mUiScheduler)
        observable.subscribe(onError = { throwable ->
            showPaymentError(throwable)
        }) {
            // Success moves the screen to make-payment state, then reloads and applies it.
            val view1 = this.view
            if (view1 != null) {
                view1.hideProgressDialog()
                stateCode = STATE_MAKE_PAYMENT
                loadPaymentData(paymentNavigator.templateId, stateCode)
                applyState(stateCode)
            }
        }
    }

    /**
     * Finishes a payment. The receipt is stored on the template, which is saved, while the default
     * template is updated from paymentRequest (!!). On the UI scheduler it moves to success,
     * reloads and enqueues a background refresh. On IO it keeps the saved template in
     * templateSubmission and removes the template by id.
     */
    private fun onSuccessfulPayment(receipt: String?) {
        paymentManager!!.paymentTemplate.receipt = receipt
        val templateRequest = mPaymentModel.addOrUpdatePaymentTemplate(paymentManager!!.paymentTemplate)
        // A customer's first payment (an edited scheduled one, say) finds no default template to update.
        val defaultTemplateRequest = mPaymentModel.updateDefaultTemplate(paymentRequest!!)
                .onErrorReturnItem(paymentManager!!.paymentTemplate)
        // Zip waits for both saves but passes on only the saved template.
        val templateZip = io.reactivex.Single.zip(templateRequest, defaultTemplateRequest) { paymentTemplateDto, _ ->
            paymentTemplateDto
        }
                .observeOn(mUiScheduler)
                .doOnSuccess { _: PaymentTemplateDto ->
                    stateCode = STATE_SUCCESS
                    loadPaymentData(paymentNavigator.templateId, stateCode)
                    applyState(stateCode)
                    val view = view
                    if (view != null) {
                        LoadDataBackgroundWorker.enqueue(view.hostActivity)
                    }
                }
                .observeOn(mIoScheduler)
        // Setting templateSubmission before the removal lets later loads that find no template
        // fall back to this copy.
        val completable = templateZip
                .flatMapCompletable { paymentTemplateDto: PaymentTemplateDto ->
                    templateSubmission = paymentTemplateDto
                    paymentModel.removePaymentTemplate(paymentTemplateDto.id!!)
                }
        // The completable is neither stored nor disposed by this presenter.
        completable.subscribe(analytics = analytics)
    }

    private fun getCurrentDateObservable(): io.reactivex.Observable<String> {
        // The pattern gives the full weekday, two-digit day, full month name and four-digit year.
        val observable: io.reactivex.Observable<String> = mPaymentModel.formatDate("EEEE dd MMMM yyyy")
                .toObservable()
        return observable
    }

    /**
     * Passes the formatted date and the template id to the view. A newer request disposes an older
     * one.
     */
    private fun observeDate() {
        getCurrentDateObservable().observeOn(mUiScheduler).subscribe(object : SwallowingObserver<String>(analytics) {
            override fun onNext(date: String) {
                val view = view
                if (view != null) {
                    val templateId = paymentNavigator.templateId!!
                    view.showPaymentMessage(templateId, date)
                }
            }

            override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                unSubscribe(dateDisposable)
                dateDisposable = disposable
                dateDisposable?.let { addToComposite(it) }
            }
        })
    }

    /**
     * The first list is adopted and shown whole. Later lists are diffed against it, which needs
     * the view to also be an ItemDiffer.Callback, otherwise the cast throws ClassCastException.
     */
    private fun updateItems(items: ArrayList<BaseItem<*, *>>) {
        if (this.items.isEmpty()) {
            this.items = items
            view!!.showItems(this.items)
        } else {
            itemsDiffer.applyDiff(this.items, items, view as ItemDiffer.Callback<BaseItem<*, *>>)
        }
    }

    /**
     * Fetches the template, and the confirm screen view is tracked when the fetch succeeds. The
     * older fetch is disposed only after the new one has started.
     */
    private fun loadTemplateSubscription() {
        val confirmEvent = PaymentConfirmEvent()
        val templateSubscriber = mPaymentModel.getPaymentTemplate(paymentNavigator.templateId)
                .subscribe(analytics) { analytics.trackScreenView(confirmEvent) }
        unSubscribe(templateSubscription)
        templateSubscription = templateSubscriber
    }

    /**
     * Loads the template (falling back on not-found), builds a manager for the given state, stores
     * it, adds template and service field errors, then streams the manager's form updates as built
     * items to updateItems on the UI scheduler.
     */
    private fun loadPaymentData(templateId: String?, stateCode: Long) {
        unSubscribe(paymentSubscription)
        val managerRequest = mPaymentModel.getPaymentTemplate(templateId)
                .onErrorReturn { throwable: Throwable -> mapPaymentTemplateError(throwable) }
                .map(createTemplateMapper(stateCode))
                .doOnSuccess(createPaymentManagerConsumer())
        // Validates the template and adds the errors returned by the service
        val validatedManager = managerRequest.flatMap { paymentManager: BasePaymentPresenter ->
            val templateErrors = templateMapper.findErrors(paymentManager.paymentTemplate)
            // No stored service error contributes an empty stream, so only template errors are
            // set.
            val serviceErrors = if (serviceError == null) {
                io.reactivex.Observable.empty()
            } else {
                errorMapper.findErrors(serviceError!!)
            }
            // Template errors and service errors are gathered into one collection before
            // setFieldErrors, so both kinds appear together on the same manager.
            io.reactivex.Observable.merge(templateErrors, serviceErrors).toList()
                    .map { errors ->
                        paymentManager.setFieldErrors(errors)
                        paymentManager
                    }
        }
        // Each form state is built into items by the manager in the paymentManager field, which
        // the consumer has just set to this load's manager.
        val observable = validatedManager
                .flatMapObservable { paymentManager: BasePaymentPresenter -> paymentManager.observeUpdates() }
                .map { payment: PaymentFormState -> paymentManager!!.view!!.buildItems(payment) }
                .observeOn(mUiScheduler)
        // Load errors are only logged, and the shown list stays as it was.
        val subscription = observable.subscribe(
                { items: ArrayList<BaseItem<*, *>> -> updateItems(items) },
                { throwable: Throwable -> throwable.logError("PaymentPresenterImpl", "updateView", analytics) }
        )
        // Kept so the next load can dispose this stream as well as the composite holding it.
        paymentSubscription = subscription
        addSubscription(subscription)
    }

    /**
     * PaymentTemplateNotFoundException is an import alias of MessageException, so any
     * MessageException qualifies. Example: after a successful payment the template is gone and
     * templateSubmission is returned. Other errors, or no saved copy, rethrow.
     */
    private fun mapPaymentTemplateError(throwable: Throwable): PaymentTemplateDto {
        if (throwable !is PaymentTemplateNotFoundException) {
            throw throwable
        }
        return templateSubmission ?: throw throwable
    }

    protected val paymentModel: PaymentModel
        get() = mPaymentModel

    protected val paymentNavigator: BasePaymentNavigator
        get() = mPaymentNavigator

    val uiScheduler: io.reactivex.Scheduler
        get() = mUiScheduler

    /**
     * These public members let collaborators reach the attached view, the state and the
     * subscription composite.
     */
    fun getAttachedView(): PaymentMfaView? = view

    fun getStateCode(): Long = stateCode

    fun addSubscriptionOf(subscription: io.reactivex.disposables.Disposable?) = addSubscription(subscription)

    /**
     * A saved template is shown again by reloading its data in the given state.
     */
    fun onTemplateSaved(templateId: String?, stateCode: Long) = loadPaymentData(templateId, stateCode)

    /**
     * Stores each manager produced by a load as the current one.
     */
    private fun createPaymentManagerConsumer(): io.reactivex.functions.Consumer<in BasePaymentPresenter> {
        return io.reactivex.functions.Consumer<BasePaymentPresenter> { paymentManager -> this.paymentManager = paymentManager }
    }

    /**
     * Binds the requested state into the mapping, so the manager matches the state passed to
     * loadPaymentData rather than stateCode at emission time.
     */
    private fun createTemplateMapper(outputState: Long): io.reactivex.functions.Function<PaymentTemplateDto, BasePaymentPresenter> {
        return io.reactivex.functions.Function { paymentTemplateDto: PaymentTemplateDto ->
            createPaymentManager(
                    outputState, this@PaymentPresenter, paymentTemplateDto
            )
        }
    }

    /**
     * Takes the same success path as a confirmation that needed no two-factor step.
     */
    override fun onPaymentRequest(request: PaymentRequest) {
        onSuccessfulPayment(request.receiptNumber)
    }

    /**
     * Manager choice by state and whether paymentType is exactly "internal_transfer" (a null type
     * counts as not a transfer): view gives InternalTransferPresenter or ScheduledPaymentManager,
     * make gives TransferPaymentPresenter or PaymentRequestPresenter, success gives
     * DeferredTemplatePaymentPresenter or PaymentReviewPresenter, and error gives
     * TemplatePaymentResourcesPresenter or ResourcePaymentManager. Only the view-state managers
     * receive expandAdditionalInfo, and ResourcePaymentManager gets no isAdditionalInfoEnabled. All of them require the view to be attached, for resources.
     */
    private fun createPaymentManager(outputState: Long, presenter: PaymentPresenter, paymentTemplateDto: PaymentTemplateDto): BasePaymentPresenter {
        val m0: BasePaymentPresenter =
                if (outputState == STATE_VIEW_PAYMENT) {
                    val internalTransfer = "internal_transfer" == paymentTemplateDto.paymentType
                    if (internalTransfer) {
                        InternalTransferPresenter(
                                presenter.mAccountsRepository, presenter.mTransactionModel,
                                presenter.mPaymentModel, presenter
                            .view!!.getResources(), paymentTemplateDto, presenter.paymentRequest,
                                presenter.isAdditionalInfoEnabled, presenter
                            .expandAdditionalInfo, presenter.attachmentRepository
                        )
                    } else {
                        ScheduledPaymentManager(
                                presenter.mAccountsRepository, presenter.mTransactionModel,
                                presenter.mPaymentModel, presenter
                            .view!!.getResources(), paymentTemplateDto, presenter.paymentRequest,
                                presenter.isAdditionalInfoEnabled, presenter
                            .expandAdditionalInfo, presenter.attachmentRepository
                        )
                    }
                } else if (outputState == STATE_MAKE_PAYMENT) {
                    val internalTransfer = "internal_transfer" == paymentTemplateDto.paymentType
                    if (internalTransfer) {
                        TransferPaymentPresenter(
                                presenter.mAccountsRepository, presenter.mTransactionModel,
                                presenter.mPaymentModel, presenter
                            .view!!.getResources(), paymentTemplateDto, presenter.paymentRequest,
                                presenter.isAdditionalInfoEnabled, presenter.attachmentRepository
                        )
                    } else {
                        PaymentRequestPresenter(
                                presenter
                            .mAccountsRepository, presenter.mTransactionModel,
                                presenter.mPaymentModel, presenter
                            .view!!.getResources(), paymentTemplateDto, presenter.paymentRequest,
                                presenter.isAdditionalInfoEnabled, presenter.attachmentRepository
                        )
                    }
                } else if (outputState == STATE_SUCCESS) {
                    val internalTransfer = "internal_transfer" == paymentTemplateDto.paymentType
                    if (internalTransfer) {
                        DeferredTemplatePaymentPresenter(
                                presenter.mAccountsRepository, presenter.mTransactionModel,
                                presenter.mPaymentModel, presenter
                            .view!!.getResources(), paymentTemplateDto, presenter.paymentRequest,
                                presenter.isAdditionalInfoEnabled, presenter.attachmentRepository
                        )
                    } else {
                        PaymentReviewPresenter(
                                presenter
                            .mAccountsRepository, presenter.mTransactionModel,
                                presenter.mPaymentModel, presenter
                            .view!!.getResources(), paymentTemplateDto, presenter.paymentRequest,
                                presenter.isAdditionalInfoEnabled, presenter.attachmentRepository
                        )
                    }
                } else {
                    // The chain above handles view, make and success, and any state other than
                    // error ends here.
                    if (outputState != STATE_ERROR) {
                        throw IllegalArgumentException("state not handled yet: $outputState")
                    }
                    val internalTransfer = "internal_transfer" == paymentTemplateDto.paymentType
                    if (internalTransfer) {
                        TemplatePaymentResourcesPresenter(
                                presenter.mAccountsRepository, presenter.mTransactionModel,
                                presenter.mPaymentModel, presenter
                            .view!!.getResources(), paymentTemplateDto, presenter.paymentRequest,
                                presenter.isAdditionalInfoEnabled, presenter.attachmentRepository
                        )
                    } else {
                        ResourcePaymentManager(
                                presenter.mAccountsRepository, presenter
                            .mTransactionModel, presenter.mPaymentModel,
                                presenter
                            .view!!.getResources(), paymentTemplateDto, presenter.paymentRequest,
                                presenter.attachmentRepository
                        )
                    }
                }
        // The subclass callback decides which items the manager shows.
        m0.setItemVisibility(presenter.getPaymentCallback())
        // Disclaimers come from the preference store under "disclaimers". Any exception is logged
        // and null is passed on instead.
        val disclaimers = try {
            presenter.remoteConfigProvider.get(Disclaimers::class.java, "disclaimers")
        } catch (e: Exception) {
            Timber.d(e)
            null
        }
        m0.showDisclaimers(disclaimers)
        return m0
    }

    /**
     * Links an uploaded attachment to the template. It fetches the template, appends to the
     * attachment list (creating it when null) and saves. doOnTerminate reloads after both success
     * and failure of the save.
     */
    private fun saveAttachmentToTemplate(addAttachmentDto: AddAttachmentDto) {
        val templateRequest = mPaymentModel.getPaymentTemplate(
            paymentManager!!
                    .paymentTemplate.id
        )
        templateRequest
                .observeOn(mUiScheduler)
                .subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(analytics) {
                    override fun onSuccess(paymentTemplateDto: PaymentTemplateDto) {
                        // Without a view nothing is added or saved.
                        if (view == null) {
                            return
                        }
                        val attachments = paymentTemplateDto.attachments
                        if (attachments == null) {
                            paymentTemplateDto.attachments = arrayListOf(addAttachmentDto)
                        } else {
                            attachments.add(addAttachmentDto)
                        }
                        val saveRequest = paymentModel.addOrUpdatePaymentTemplate(paymentTemplateDto)
                                .observeOn(uiScheduler)
                                .doOnTerminate { loadPaymentData(paymentNavigator.templateId, stateCode) }
                        saveRequest.subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(analytics) {})
                    }

                    override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                        addToComposite(disposable)
                    }
                })
    }

    /**
     * Drops the matching attachment, saves, then reloads. Example: [a, b] minus a saves [b], and
     * [a] minus a saves null. A template with no attachments is left unsaved and no reload
     * happens.
     */
    private fun removeAttachmentFromTemplate(attachmentId: String?) {
        mPaymentModel.getPaymentTemplate(paymentManager!!.paymentTemplate.id)
                .observeOn(mUiScheduler)
                .subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>() {
                    override fun onSuccess(paymentTemplateDto: PaymentTemplateDto) {
                        if (!isViewAttached) {
                            return
                        }
                        val attachments: List<AddAttachmentDto> = paymentTemplateDto.attachments ?: emptyList()
                        if (attachments.isNotEmpty()) {
                            val remaining = ArrayList<AddAttachmentDto>()
                            for (attachment in attachments) {
                                if (attachmentId != attachment.id) {
                                    remaining.add(attachment)
                                }
                            }
                            paymentTemplateDto.attachments = remaining
                            if ((paymentTemplateDto.attachments ?: emptyList<AddAttachmentDto>()).isEmpty()) {
                                paymentTemplateDto.attachments = null
                            }
                            val saveRequest = paymentModel.addOrUpdatePaymentTemplate(paymentTemplateDto)
                                    .observeOn(uiScheduler)
                                    .doOnTerminate { loadPaymentData(paymentNavigator.templateId, stateCode) }
                            saveRequest.subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(analytics) {})
                        }
                    }

                    override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                        addToComposite(disposable)
                    }
                })
    }

    /**
     * Handles results coming back from the MFA screen. Success completes the payment only while a
     * request is stored, using the result's receipt number, which may be null. Fail goes through
     * onSubmitError, and Cancel and Pending are ignored. A null result stream leaves nothing
     * subscribed.
     */
    private fun observeMfaRequest() {
        val view = view
        if (view != null) {
            val mfaResults = view.observeResult()
            if (mfaResults != null) {
                mfaResults.subscribe(object : SwallowingObserver<PaymentMfaRequestResult>(analytics) {
                    override fun onNext(mfaResult: PaymentMfaRequestResult) {
                        when (mfaResult) {
                            is PaymentMfaRequestResult.Success -> {
                                if (paymentRequest != null) {
                                    val paymentRequestDto = mfaResult.paymentRequestDto
                                    onSuccessfulPayment(paymentRequestDto?.receiptNumber)
                                }
                            }
                            is PaymentMfaRequestResult.Fail -> onSubmitError(mfaResult.throwable)
                            PaymentMfaRequestResult.Cancel -> Unit
                            PaymentMfaRequestResult.Pending -> Unit
                        }
                    }

                    override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                        addToComposite(disposable)
                    }
                })
            }
        }
    }

    /**
     * Everything restoreInstanceState brings back. statePay is the stateCode, and the field error
     * and submitted template let the error and success screens be rebuilt.
     */
    data class PaymentInstanceState(
            val statePay: Long,
            val paymentRequest: PaymentRequest?,
            val businessMacServiceThrowable: BusinessMacServiceThrowable?,
            val expandPaymentsAdditionalInfo: Boolean,
            val paymentTemplateSubmission: PaymentTemplateDto?
    ) : Serializable

    /**
     * The state values are only compared for equality and saved in instance state.
     */
    companion object {
        private const val STATE_VIEW_PAYMENT = 100L
        private const val STATE_MAKE_PAYMENT = 101L
        private const val STATE_SUCCESS = 102L
        private const val STATE_ERROR = 103L
    }

    /**
     * The service error mapper adds amount and CRN validators to the funds, date and EFT checks
     * that the template mapper also runs.
     */
    init {
        templateMapper = PaymentTemplateValidator(
                resources, fieldToValidateConverter, InsufficientFundsValidator(),
                ScheduledDateValidator(), EftValidator()
        )
        errorMapper = ServiceErrorMapper(
                mErrorHandler, resources, InsufficientFundsValidator(),
                ScheduledDateValidator(), AmountValidator(), CrnValidator(), EftValidator()
        )
    }
}
