/*
 * Drives the last step of an offset application: a screen with an image, a header, a warning text
 * with linked terms, and one button that sends the application. Sending calls
 * submitOffsetApplication for the primary applicant or openOffsetApplication for the other
 * applicant. The result either raises an MFA action through getActionResults or is handled at
 * once. MFA outcomes come back through getMfaResults, watched from onViewReady, and feed the same
 * handleSubmitResponse and handleSubmitError paths. The response status chooses between the
 * account-opened page, a pending-approval screen, a pending screen for pending_pega, or a generic
 * error with retry.
 */
package app.offset

import android.view.Gravity
import android.widget.ImageView
import analytics.AnalyticsTracker
import analytics.trackEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.NtbServiceErrorHandler
import app.modelitem.ModelItemCallToAction
import app.modelitem.applyDefaultLayout
import app.modelitem.createCtaButton
import app.modelitem.createHeader
import app.offset2.OffsetApplicationService
import app.payments2.PaymentPermissionGate
import app.time.TimeSource
import app.util.FormatUtils
import app.util.ResourceProvider
import au.com.valrevan.banking.offset.model.OffsetAccountDetails
import au.com.valrevan.banking.offset.modelitem.OffsetPendingStateModelItem
import au.com.valrevan.mfa.model.OpenSubmitOffsetApplicationMfaRequestResult
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.modelitem.ErrorStateCallToAction
import au.com.valrevan.modelitem.ImageModelItem
import au.com.valrevan.modelitem.ListModelItem
import au.com.valrevan.modelitem.RichTextModelItem
import au.com.valrevan.modelitem.TextModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.applyLayoutParams
import au.com.valrevan.modelitem.core.fromAttributeId
import au.com.valrevan.modelitem.core.fromResourceId
import au.com.valrevan.repository.ntb.model.OpenSubmitOffsetApplicationResponse
import au.com.valrevan.repository.ntb.model.SubmitOffsetApplicationResponse
import javax.inject.Inject
import log.logError
import offers2.ProductOfferRepository
import offset.OffsetApplicationPendingEvent
import offset.OffsetApplicationSubmitEvent
import offset.OffsetApplicationSuccessEvent
import offset.OffsetErrorIneligibilityEvent
import option.Some
import option.option
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Builds on OffsetCommonLayoutViewModel for the content and header slots and for the loading and
 * error states. Every Rx stream here switches to uiScheduler before it touches LiveData or screen
 * state.
 */
class OpenAccountViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val stringProvider: ResourceProvider,
    ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
    private val permissionsRepository: PaymentPermissionGate,
    private val kronosRepository: TimeSource,
    private val offersRepository: ProductOfferRepository,
    private val offsetApplicationInteractor: OffsetApplicationService
) : OffsetCommonLayoutViewModel(stringProvider, analytics) {

    private val ntbServiceErrorHandler: NtbServiceErrorHandler = ntbServiceErrorHandlerImpl

    /**
     * Built once when the object is created. The image and header never change, so only the
     * warning text has to be built later, in onViewReady.
     */
    private val itemsModel: ListModelItem =
        ListModelItem(
            listOf(
                ImageModelItem(au.com.afg.offers.R.drawable.ic_joint_balloon).apply {
                    scaleType = ImageView.ScaleType.FIT_START
                }.applyDefaultLayout().applyLayoutParams {
                    width = au.com.afg.offers.R.dimen.offset_open_account_image_width
                    height = au.com.afg.offers.R.dimen.offset_open_account_image_height
                    topMarginResId = au.com.afg.offers.R.dimen.offset_open_account_image_margin_top
                },
                createHeader(
                    stringProvider.getResourceString(au.com.afg.offers.R.string.offset_open_account_hint_header)
                ).applyLayoutParams {
                    leftMarginResId = au.com.afg.offers.R.dimen.offset_open_account_hint_margin
                    rightMarginResId = au.com.afg.offers.R.dimen.offset_open_account_hint_margin
                    topMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large
                }
            ), false
        ).applyLayoutParams {
            // Zero height with weight 1 makes this block take the leftover vertical space in a
            // weighted linear parent, which pushes the warning text below it. Gravity keeps the
            // image and header at the top of that space.
            height = 0
            weight = 1f
            gravity = Gravity.TOP
        }

    /**
     * Has no value until onViewReady sets it, so observers get no content before the view is
     * ready.
     */
    private val itemsLiveData = MutableLiveData<List<BaseModelItem>>()
    /**
     * Made once. Its action, like every retry listener in this class, goes through
     * submitApplication.
     */
    private val openAccountButton: ButtonModelItem =
        createCtaButton(true, ModelItemCallToAction(stringProvider.getResourceString(au.com.afg.offers.R.string.button_open_account)) { submitApplication() })

    override fun getContentItems(): LiveData<List<BaseModelItem>> =
        itemsLiveData
    /**
     * Each call returns a new LiveData that already holds the single button, which puts the
     * open-account button in the header slot.
     */
    override fun getHeaderItems(): LiveData<List<BaseModelItem>> =
        MutableLiveData<List<BaseModelItem>>(listOf(openAccountButton))

    override fun onViewReady() {
        super.onViewReady()

        // The warning is built here and not at construction because it reads the application
        // details, and the card opt-in in those details chooses its wording.
        itemsLiveData.setValue(
            listOf(
                itemsModel,
                buildWarningText()
            )
        )

        // Only Some results get past the filter, so empty options on the stream are dropped. Every
        // branch except ResetAction calls postResult(null) before it acts. A Some that holds null
        // falls through the outer elvis to the generic error.
        getMfaResults()
            .observeOn(uiScheduler)
            .filter { result -> result is Some }
            .subscribeObservable(
                analytics,
                onError = { showGenericErrorState() },
                onNext = { result ->
                    result.get()?.let { data ->
                        when (data) {
                            is ActionResult.ResetAction -> showLoading()
                            is OpenSubmitOffsetApplicationMfaRequestResult.Success -> {
                                // A Success without a submitApplication payload has no status to
                                // branch on, so it goes to the generic error state.
                                postResult(null)
                                data.submitApplication?.let(::handleSubmitResponse) ?: showGenericErrorState()
                            }
                            is OpenSubmitOffsetApplicationMfaRequestResult.Cancel -> {
                                postResult(null)
                                // Cancel only hides the spinner and leaves the open-account page
                                // as it was, so the user can press the button again.
                                hideLoading()
                            }
                            is OpenSubmitOffsetApplicationMfaRequestResult.Fail -> {
                                postResult(null)
                                // Fail uses the same ineligibility mapping as an error from the
                                // direct submit.
                                handleSubmitError(data.getThrowable())
                            }
                            else -> {
                                postResult(null)
                                // Any other result kind only clears the current error state.
                                clearErrorState()
                            }
                        }
                    } ?: showGenericErrorState()
                }
            )
    }

    /**
     * Picks the base warning text by the current applicant's card opt-in; null details on that
     * path count as not opted in. It then gives three phrases, the account terms, the electronic
     * banking terms and the privacy policy, two spans each. The first span opens that phrase's web
     * page, and the second applies the semi-strong body style to the same phrase.
     */
    private fun buildWarningText(): RichTextModelItem =
        RichTextModelItem(
            stringProvider.getResourceString(
                if (offsetApplicationViewModel.requireDetails().getCurrentApplicantDetails()?.cardDetails?.optedInCard == true)
                    au.com.afg.offers.R.string.offset_open_account_warning_with_debit_card
                else
                    au.com.afg.offers.R.string.offset_open_account_warning
            ),
            TextModelItem.defaultStyle()
        ).applyDefaultLayout()
            .applyLayoutParams { bottomMarginResId = au.com.afg.R.dimen.activity_horizontal_margin }
            .apply {
                addSpanItem(
                    RichTextModelItem.ClickableSpanItem(
                        stringProvider.getResourceString(au.com.afg.offers.R.string.offset_open_account_warning_key_account_tnc),
                        onClickTextListener = RichTextModelItem.ClickableSpanItem.OnClickTextListener {
                            RichTextModelItem.ClickableSpanItem.ClickAction.OpenWebsite(
                                stringProvider.getResourceString(au.com.afg.offers.R.string.offset_open_account_warning_url_account_tnc)
                            )
                        }
                    )
                )
                addSpanItem(
                    RichTextModelItem.TextStyleSpanItem(
                        stringProvider.getResourceString(au.com.afg.offers.R.string.offset_open_account_warning_key_account_tnc),
                        fromResourceId(au.com.afg.R.style.OneUI_TextAppearance_BodySmall_SemiStrong)
                    )
                )
                addSpanItem(
                    RichTextModelItem.ClickableSpanItem(
                        stringProvider.getResourceString(au.com.afg.offers.R.string.offset_open_account_warning_key_electronic_banking_tnc),
                        onClickTextListener = RichTextModelItem.ClickableSpanItem.OnClickTextListener {
                            RichTextModelItem.ClickableSpanItem.ClickAction.OpenWebsite(
                                stringProvider.getResourceString(au.com.afg.offers.R.string.offset_open_account_warning_url_electronic_banking_tnc)
                            )
                        }
                    )
                )
                addSpanItem(
                    RichTextModelItem.TextStyleSpanItem(
                        stringProvider.getResourceString(au.com.afg.offers.R.string.offset_open_account_warning_key_electronic_banking_tnc),
                        fromResourceId(au.com.afg.R.style.OneUI_TextAppearance_BodySmall_SemiStrong)
                    )
                )
                addSpanItem(
                    RichTextModelItem.ClickableSpanItem(
                        stringProvider.getResourceString(au.com.afg.offers.R.string.offset_open_account_warning_key_privacy_policy),
                        onClickTextListener = RichTextModelItem.ClickableSpanItem.OnClickTextListener {
                            RichTextModelItem.ClickableSpanItem.ClickAction.OpenWebsite(
                                stringProvider.getResourceString(au.com.afg.offers.R.string.offset_open_account_warning_url_privacy_policy)
                            )
                        }
                    )
                )
                addSpanItem(
                    RichTextModelItem.TextStyleSpanItem(
                        stringProvider.getResourceString(au.com.afg.offers.R.string.offset_open_account_warning_key_privacy_policy),
                        fromResourceId(au.com.afg.R.style.OneUI_TextAppearance_BodySmall_SemiStrong)
                    )
                )
            }

    /**
     * Turns a submit failure into a screen, told from the side of the viewer. A creator error
     * shows the "you" message to the primary applicant and the primary holder's name to the other
     * applicant; an approver error does the reverse. For example, a primary applicant whose joint
     * holder fails approval sees the other-applicant text formatted with the joint holder's name,
     * or with "Joint applicant" when that name is null. The checks run creator, approver, account,
     * so the first one that matches wins.
     */
    private fun handleSubmitError(error: Throwable) {
        // If the request fails due to eligibility, show the ineligibility error state
        if (ntbServiceErrorHandler.isCreatorIneligible(error)) {
            if (offsetApplicationViewModel.requireDetails().isPrimaryApplicant) {
                // show you
                showErrorState(stringProvider.getResourceString(au.com.afg.offers.R.string.offset_error_state_you_are_ineligible))
            } else {
                // show the other
                showErrorState(
                    String.format(
                        stringProvider.getResourceString(au.com.afg.offers.R.string.offset_error_state_other_applicant_ineligible),
                        offsetApplicationViewModel.requireDetails().primaryAccountHolder?.accountHolder?.name
                            ?: "Primary applicant"
                    )
                )
            }
        } else if (ntbServiceErrorHandler.isApproverIneligible(error)) {
            if (offsetApplicationViewModel.requireDetails().isPrimaryApplicant) {
                // show the other
                showErrorState(
                    String.format(
                        stringProvider.getResourceString(au.com.afg.offers.R.string.offset_error_state_other_applicant_ineligible),
                        offsetApplicationViewModel.requireDetails().jointAccountHolder?.accountHolder?.name
                            ?: "Joint applicant"
                    )
                )
            } else {
                // show you
                showErrorState(stringProvider.getResourceString(au.com.afg.offers.R.string.offset_error_state_you_are_ineligible))
            }
        } else if (ntbServiceErrorHandler.isAccountIneligible(error)) {
            // show account ineligible
            showErrorState(stringProvider.getResourceString(au.com.afg.offers.R.string.offset_error_state_account_ineligible))
        } else {
            // Try again with retry button
            showGenericErrorState(tryAgainActionListener = { clearErrorState(); submitApplication() })
        }
    }

    /**
     * Compares the raw status string exactly, so any value other than the three listed, including
     * a different casing, ends in the generic error with retry.
     */
    private fun handleSubmitResponse(response: SubmitOffsetApplicationResponse) {
        when (response.status) {
            "active" -> showAccountOpened(response = response)
            "pending_approval" -> loadPendingApproval(response = response, withRetry = false)
            "pending_pega" -> {
                // On the MFA Success path no doFinally wraps this call, so this is where a spinner
                // started by ResetAction gets hidden. The back listener returns true, the usual
                // Android signal that the press has been handled.
                hideLoading()
                showErrorState(
                    icon = au.com.afg.R.drawable.ic_one_ui_status_pending_64,
                    header = stringProvider.getResourceString(au.com.afg.offers.R.string.offset_error_state_pending_pega_title),
                    body = stringProvider.getResourceString(au.com.afg.offers.R.string.offset_error_state_pending_pega_content),
                    firstUsableCTA = ErrorStateCallToAction(
                        stringProvider.getResourceString(au.com.afg.offers.R.string.button_back_to_accounts)
                    ) { goToDashboard() },
                    onBackPressedListener = { true }
                )
                // Sent after the pending screen is shown, tagged with whether the viewer is the
                // primary applicant.
                analytics.trackEvent(OffsetApplicationPendingEvent(offsetApplicationViewModel.requireDetails().isPrimaryApplicant))
            }
            else -> showGenericErrorState()
        }
    }

    /**
     * The primary applicant creates the application and the other applicant approves it, so the
     * second branch always reports a joint account. The submit event is sent before the request is
     * subscribed, so it counts attempts, and each retry sends it again.
     */
    private fun submitApplication() {
        val submitOp: Single<OpenSubmitOffsetApplicationResponse> =
            if (offsetApplicationViewModel.requireDetails().isPrimaryApplicant) {
                val isJointApplication = offsetApplicationViewModel.requireDetails().isJointApplication()
                // A missing primary holder or missing card details counts as not opted in.
                val isCustomerCardOpt = offsetApplicationViewModel.requireDetails().primaryAccountHolder
                    ?.cardDetails?.optedInCard ?: false

                analytics.trackEvent(
                    OffsetApplicationSubmitEvent(
                        isPrimaryApplicant = true,
                        isJointAccount = isJointApplication,
                        hasDebitCard = isCustomerCardOpt
                    )
                )
                offsetApplicationInteractor.submitOffsetApplication(
                    offsetApplicationViewModel.requireDetails()
                )
            } else {
                // Uses the joint holder's card choice, because the approving applicant is taken to
                // be the joint holder.
                val isJointCardOpt = offsetApplicationViewModel.requireDetails().jointAccountHolder?.cardDetails?.optedInCard ?: false
                analytics.trackEvent(
                        OffsetApplicationSubmitEvent(
                            isPrimaryApplicant = false,
                            isJointAccount = true,
                            hasDebitCard = isJointCardOpt
                    )
                )
                offsetApplicationInteractor.openOffsetApplication(
                    offsetApplicationViewModel.requireDetails()
                )
            }

        // doFinally comes after observeOn, so hideLoading runs on uiScheduler. It fires on
        // success, on error and on dispose, so the spinner also goes away when an MFA challenge is
        // raised in place of a final result.
        submitOp
            .observeOn(uiScheduler)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribeSingle(analytics, onError = { handleSubmitError(it) }) { response ->
                when (response) {
                    is OpenSubmitOffsetApplicationResponse.ChallengeRequired -> {
                        // The challenge is not handled here. An MfaAction with the activity id and
                        // an operation name tied to the applicant role is published, and the
                        // outcome comes back on the getMfaResults stream watched in onViewReady.
                        getActionResults().setValue(
                            option(
                                MfaAction(
                                    response.activityId,
                                    if (offsetApplicationViewModel.requireDetails().isPrimaryApplicant)
                                        "OFFSET_ACCOUNT_OPENING"
                                    else
                                        "OFFSET_ACCOUNT_OPENING_APPROVAL"
                                )
                            )
                        )
                    }
                    is OpenSubmitOffsetApplicationResponse.ChallengeNotRequired -> {
                        // With no challenge, the application response is handled at once, on the
                        // same path as an MFA Success.
                        handleSubmitResponse(response.applicationResponse)
                    }
                    else -> {

                    }
                }
            }
    }

    // shown when the submit status is pending_approval
    private fun loadPendingApproval(response: SubmitOffsetApplicationResponse, withRetry: Boolean) {
        // Looks up the product name for the pending screen among all offers by matching productId.
        // A failed offers call is logged and turned into an empty list, so the screen still
        // appears without a product name, and onError only sees failures after that point. The
        // retry button exists only when withRetry is true, and the retry passes false, so it runs
        // at most once.
        offersRepository.getAllProductOffers()
            .onErrorReturn {
                it.logError(OpenAccountViewModel::class.java.simpleName, analytics = analytics)
                emptyList()
            }
            .map { offers ->
                option(offers.firstOrNull { it.productId == offsetApplicationViewModel.getProductId() }?.headline?.productName)
            }
            .observeOn(uiScheduler)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribeSingle(analytics, onError =  { error ->
                showGenericErrorState(
                    backActiontype = ErrorStateBackActionType.DISABLE_BACK,
                    tryAgainActionListener = if (withRetry) { {
                        clearErrorState()
                        loadPendingApproval(response = response, withRetry = false)
                    } } else null
                )
            }) { productName ->
                showErrorState(
                    stateId = ERROR_CODE_PENDING_APPROVAL,
                    icon = au.com.afg.R.drawable.ic_one_ui_status_pending_64,
                    header = stringProvider.getResourceString(au.com.afg.offers.R.string.offset_status_pending_approval_title),
                    contentItem = OffsetPendingStateModelItem(
                        productName = productName.get(),
                        expiryDate = FormatUtils.formatRelativeDays(response.createdDate, response.expiryInDays, false) {
                            // The current time is taken from kronosRepository through this lambda.
                            // formatRelativeDays combines it with createdDate and expiryInDays to
                            // give the expiry text.
                            kronosRepository.nowMillis()
                        }
                    ),
                    firstUsableCTA = ErrorStateCallToAction(
                        stringProvider.getResourceString(au.com.afg.offers.R.string.button_back_to_accounts)
                    ) { goToDashboard() },
                    onBackPressedListener = { true }
                )
                // Sent by plain event name, not by an event class as the other screens here do.
                analytics.trackEvent("offset_application_pending_approval")
            }
    }

    /**
     * The new account's resourceId, BSB and account number are published into the shared details
     * before refreshPage, so the refreshed page reads details that already hold them. The success
     * event then reads the same details again to tag the applicant role.
     */
    private fun showAccountOpened(response: SubmitOffsetApplicationResponse) {
        // add the opened account details to the application details
        offsetApplicationViewModel.publishDetails(
            offsetApplicationViewModel.requireDetails().copy(
                openedOffsetAccountDetails = OffsetAccountDetails(response.resourceId, response.bsb, response.accountNumber)
            )
        )
        // Payment permissions are cleared once a new account exists.
        permissionsRepository.clearPermissions()

        refreshPage()

        analytics.trackEvent(OffsetApplicationSuccessEvent(offsetApplicationViewModel.requireDetails().isPrimaryApplicant))
    }

    /**
     * Shared ineligibility screen. The message becomes the header, the body is fixed more-details
     * text with a terms link, and the only action goes back to the dashboard. The analytics event
     * is sent here, so each ineligible branch of handleSubmitError is tracked exactly once.
     */
    private fun showErrorState(message: String) {
        showErrorState(
            header = message,
            contentItem = RichTextModelItem(
                stringProvider.getResourceString(au.com.afg.offers.R.string.offset_error_state_ineligible_more_details),
                fromAttributeId(au.com.afg.R.attr.textMediumSecondary)
            ).apply {
                addSpanItem(
                    RichTextModelItem.ClickableSpanItem(
                        stringProvider.getResourceString(au.com.afg.offers.R.string.offset_error_state_tnc_key),
                        onClickTextListener = RichTextModelItem.ClickableSpanItem.OnClickTextListener {
                            RichTextModelItem.ClickableSpanItem.ClickAction.OpenWebsite(
                                stringProvider.getResourceString(au.com.afg.offers.R.string.offset_error_state_tnc_url)
                            )
                        }
                    )
                )
            },
            firstUsableCTA = ErrorStateCallToAction(
                stringProvider.getResourceString(au.com.afg.offers.R.string.button_back_to_accounts)
            ) { goToDashboard() },
            onBackPressedListener = { true }
        )
        analytics.trackEvent(OffsetErrorIneligibilityEvent(offsetApplicationViewModel.requireDetails().isPrimaryApplicant))
    }

    /**
     * Hides the spinner first because its callers, the MFA branches and unknown statuses, have no
     * doFinally to do it. The retry clears the error and sends the application again.
     */
    private fun showGenericErrorState() {
        hideLoading()

        showGenericErrorState(
            tryAgainActionListener = { clearErrorState(); submitApplication() }
        )
    }

    companion object {
        /**
         * Passed as the stateId of the pending-approval error state.
         */
        private const val ERROR_CODE_PENDING_APPROVAL = "id_error_state_pending_approval"
    }
}
