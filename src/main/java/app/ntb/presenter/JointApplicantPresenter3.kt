/*
 * Drives a screen where the user either invites a second joint applicant or completes the
 * application together with them, collecting that person's name, email and mobile number. All
 * values the view shows sit in one serializable PresenterState, and most changes go through
 * updateState. updateState swaps in a new copy, derives the bottom button label and pushes a
 * UiState to the view. On attach and on reload, texts fetched for the current step fill in any
 * field still unset and pick the initial choice from the step. Next submits the details through
 * setJointType on the io scheduler, observes the result on the ui scheduler and maps failures to
 * error states.
 */
package app.ntb.presenter

import android.os.Bundle
import app.analytics5.AnalyticsEvents
import app.bindings.JointApplicationView
import app.ntb.presenter.InviteNewApplicantPresenter.ErrorState
import app.ntb.presenter.InviteNewApplicantPresenter.InviteChoice
import app.common.AppException
import app.error.NtbServiceErrorHandler
import accountopening.ApplicationStep
import analytics.AnalyticsTracker
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.model.StringEditItem
import au.com.valrevan.banking.ntb.model.isValid
import au.com.valrevan.banking.ntb.model.toStringEditItem
import au.com.valrevan.helper.validators.EmailValidator
import au.com.valrevan.helper.validators.FifteenCharTwoGroupRule
import au.com.valrevan.helper.validators.TwentyFiveCharTwoGroupRule
import au.com.valrevan.helper.validators.firstError
import au.com.valrevan.repository.ntb.model.JointApplicantDetails
import contact.PhoneNumberNormalizer
import io.reactivex.Completable
import io.reactivex.Scheduler
import extensions.normalizeMobileNumber
import extensions.parseBooleanOrDefault
import extensions.validateMobileNumber
import java.io.Serializable

class JointApplicantPresenter3(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
    private val phoneNumberRepository: PhoneNumberNormalizer,
    private val applicationResourceProvider: ApplicationResourceProvider
) : InviteNewApplicantPresenter() {

    /**
     * Kept in the Bundle under "saved_state", so every field must stay Serializable. A null
     * StringEditItem means the field was never set, which lets prefill supply it; a set item
     * carries both the text and its first validation failure.
     */
    data class PresenterState(
        val firstName: StringEditItem? = null,
        val lastName: StringEditItem? = null,
        val birthDate: String? = null,
        val mobileNumber: StringEditItem? = null,
        val email: StringEditItem? = null,
        val prepopulateNames: Boolean = false,
        val wayToCompleteJointApplication: InviteChoice = InviteChoice.NONE,
        val alwaysHideBottomButtons: Boolean = false,
        val errorState: ErrorState = ErrorState.ERROR_STATE_NONE,
        val isProgressBarVisible: Boolean = false,
        val bottomButtonText: String = "Next",
        val enableNextButton: Boolean = false
    ) : Serializable

    private val emptyState = PresenterState()
    /**
     * Always replaced as a whole copy, never mutated, so a restored or rendered snapshot is not
     * changed by later edits.
     */
    private var state = emptyState
    /**
     * Label used for the bottom button while SEND_INVITE is chosen; setCta reads it only during
     * updateState, so a new value shows on the next update, not immediately.
     */
    private var sendInviteCtaName = "Send invite and open account"

    /**
     * Each validator's failed rules are reduced with firstError, so only the first failure is kept
     * on the edited item.
     */
    private val firstNameValidator = FifteenCharTwoGroupRule()
    private val lastNameValidator = TwentyFiveCharTwoGroupRule()
    private val emailValidator = EmailValidator()

    /**
     * Clears any error before refetching texts; values the user already typed survive because
     * prefill only fills fields that are still null.
     */
    override fun onViewReloaded() {
        val view = view ?: return
        updateState { copy(errorState = ErrorState.ERROR_STATE_NONE) }
        loadPrepopulatedData(view)
    }

    /**
     * With the progress bar visible, renderState keeps Next disabled until some later step hides
     * it again.
     */
    override fun onStart() {
        refreshView()
        setProgressBarVisible(true)
    }

    /**
     * Only clears the error state; it does not refetch texts or retry the failed call.
     */
    override fun onRetryClicked() = updateState { copy(errorState = ErrorState.ERROR_STATE_NONE) }

    override fun onOpenAccountType() {
        updateState { copy(errorState = ErrorState.ERROR_STATE_NONE, isProgressBarVisible = true) }
        // Progress is hidden in doFinally, so it clears whether the step view completes or fails;
        // failures go to errorHandler.
        view?.getStepView(ApplicationStep.ACCOUNT_TYPE)
            ?.observeOn(uiScheduler)
            ?.doFinally(::hideProgressOnOpen)
            ?.subscribe(analytics, onError = ::errorHandler)
    }

    override fun onMobileNumberChanged(mobileNumber: String) {
        // The raw text is stored unchanged; normalisation with the same phoneNumberRepository
        // happens only at submit.
        val validation = mobileNumber.validateMobileNumber(phoneNumberRepository, view)
        updateState { copy(mobileNumber = StringEditItem(mobileNumber, validation)) }
    }

    override fun onNextClicked() {
        val view = view ?: return
        // Acts on the stored choice: SEND_INVITE submits straight away, COMPLETE_TOGETHER first
        // checks for an overlay, and NONE becomes the generic unknown error.
        when (state.wayToCompleteJointApplication) {
            InviteChoice.SEND_INVITE -> submitJointApplicant(InviteChoice.SEND_INVITE)
            InviteChoice.COMPLETE_TOGETHER -> applicationResourceProvider
                .getOverlayDetails(view.stepInfo, ApplicationResourceProvider.OverlayType.OVERLAY_ON_CLICK_NEXT)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    analytics,
                    onSuccess = {
                        when (val overlay = it.get()) {
                            // An empty result means no overlay is configured for this step and
                            // click, so the together submission goes ahead directly.
                            null -> {
                                submitJointApplicant(InviteChoice.COMPLETE_TOGETHER)
                            }
                            else -> {
                                // The submission is not made here; onCompleteTogetherSubmit
                                // submits without repeating the overlay check.
                                view.showOverlay(overlay)
                            }
                        }
                    }
                )
            else -> errorHandler(Throwable("Joint type was not selected yet"))
        }
    }

    override fun onFirstNameChanged(firstName: String) {
        val validation = firstNameValidator.getFailedRules(firstName).firstError()
        updateState { copy(firstName = StringEditItem(firstName, validation)) }
    }

    override fun onLastNameChanged(lastName: String) {
        val validation = lastNameValidator.getFailedRules(lastName).firstError()
        updateState { copy(lastName = StringEditItem(lastName, validation)) }
    }

    override fun onEmailChanged(email: String) {
        val validation = emailValidator.getFailedRules(email).firstError()
        updateState { copy(email = StringEditItem(email, validation)) }
    }

    override fun onSendInviteClicked() {
        // Re-selecting the current choice is ignored, so repeated taps cause no extra render.
        if (state.wayToCompleteJointApplication != InviteChoice.SEND_INVITE) {
            setSendInviteState()
        }
    }

    override fun onCompleteTogetherClicked() {
        if (state.wayToCompleteJointApplication != InviteChoice.COMPLETE_TOGETHER) {
            showCompleteTogetherState()
        }
    }

    override fun onCompleteTogetherSubmit() = submitJointApplicant(InviteChoice.COMPLETE_TOGETHER)

    companion object {}

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        // Falls back to the current state when the bundle is null or holds no PresenterState.
        // sendInviteCtaName is not saved, so after restore the label comes from the default or the
        // next text load.
        state = bundle?.getSerializable("saved_state") as? PresenterState ?: state
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable("saved_state", state)
    }

    override fun onAttach(view: JointApplicationView) {
        super.onAttach(view)

        // Sends the lookup result for "joint_applicant_signup_options" on this step to analytics
        // before the texts are loaded.
        AnalyticsEvents.trackTransactionEvents(
            analytics,
            applicationResourceProvider.getLookupResult(view.stepInfo, "joint_applicant_signup_options")
        )

        loadPrepopulatedData(view)
    }

    private fun setSendInviteState() = updateState {
        copy(wayToCompleteJointApplication = InviteChoice.SEND_INVITE)
    }

    private fun setSendInviteCtaName(ctaName: String) {
        this.sendInviteCtaName = ctaName
    }

    /**
     * The order matters. The lambda runs with the current state as receiver, then setCta
     * overwrites bottomButtonText to match the new choice, then the view renders. For example,
     * choosing SEND_INVITE renders with sendInviteCtaName as the label.
     */
    private fun updateState(state: PresenterState.() -> PresenterState) {
        this.state = this.state.state()
        setCta(this.state.wayToCompleteJointApplication)
        renderState()
    }

    private fun setProgressBarVisible(isVisible: Boolean) = updateState {
        copy(isProgressBarVisible = isVisible)
    }

    private fun loadPrepopulatedData(view: JointApplicationView) {
        // Shown before the request and hidden in doFinally after success or error; while it is
        // shown, Next stays disabled.
        setProgressBarVisible(true)
        applicationResourceProvider.getTexts(view.stepInfo)
            .observeOn(uiScheduler)
            .doFinally(::hideProgressBar)
            .subscribe(onError = {
                updateState { copy(errorState = ErrorState.ERROR_STATE_UNKNOWN) }
            }, onSuccess = { prepopulateData ->
                // Values already entered take precedence over the pre-populated ones
                val prepopulateFirstName = state.firstName?.value
                    ?: prepopulateData["text_key_joint_applicant_first_name"]
                val prepopulateLastName = state.lastName?.value
                    ?: prepopulateData["text_key_joint_applicant_last_name"]
                val prepopulateNames = (prepopulateFirstName != null || prepopulateLastName != null) &&
                        prepopulateData["text_key_joint_applicant_prepopulated"].parseBooleanOrDefault()

                setSendInviteCtaName(
                    prepopulateData["text_key_send_invite_cta_name"] ?: "Send invite and open account"
                )

                updateState {
                    // prepopulateNames is true only when some name exists and the prepopulated
                    // flag parses true. If the flag is true but both names are absent, it stays
                    // false.
                    copy(
                        prepopulateNames = prepopulateNames,
                        firstName = prepopulateFirstName.toStringEditItem(),
                        lastName = prepopulateLastName.toStringEditItem(),
                        birthDate = state.birthDate
                            ?: prepopulateData["text_key_joint_applicant_dob"],
                        email = state.email
                            ?: prepopulateData["text_key_joint_applicant_email"].toStringEditItem(),
                        mobileNumber = state.mobileNumber
                            ?: prepopulateData["text_key_joint_applicant_mobile"].toStringEditItem(),
                        wayToCompleteJointApplication = when (this@JointApplicantPresenter3.view?.stepInfo) {
                            // The choice is recomputed from the step on every load, overriding any
                            // earlier pick. On this step, a flag that does not parse true resets
                            // the choice to NONE, so the user must choose again.
                            ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT -> {
                                if (prepopulateData["text_key_joint_applicant_is_invite"]
                                        .parseBooleanOrDefault()) {
                                    InviteChoice.SEND_INVITE
                                } else {
                                    InviteChoice.NONE
                                }
                            }

                            ApplicationStep.INVITE_NEW -> {
                                InviteChoice.SEND_INVITE
                            }

                            // This step also sets alwaysHideBottomButtons just below, so the
                            // choice is fixed and the buttons stay hidden.
                            ApplicationStep.COMPLETE_TOGETHER -> {
                                InviteChoice.COMPLETE_TOGETHER
                            }

                            else -> InviteChoice.NONE
                        },
                        alwaysHideBottomButtons =
                            this@JointApplicantPresenter3.view?.stepInfo == ApplicationStep.COMPLETE_TOGETHER
                    )
                }
            })
    }

    /**
     * The throwable is not inspected; every failure here becomes ERROR_STATE_UNKNOWN, with two
     * renders, one hiding progress and one setting the error.
     */
    private fun errorHandler(throwable: Throwable) {
        setProgressBarVisible(false)
        updateState {
            copy(errorState = ErrorState.ERROR_STATE_UNKNOWN)
        }
    }


    private fun submitJointApplicant(wayToCompleteJointApplication: InviteChoice) {
        setProgressBarVisible(true)
        val view = view ?: return
        // The when yields the Completable that the chain below subscribes to. Only the invite
        // branch sends email and mobile, and the boolean passed to setJointType and
        // jointTypeParams is false for invite and true for together.
        when (wayToCompleteJointApplication) {
            InviteChoice.SEND_INVITE -> {
                // The analytics event name depends on whether the screen is the INVITE_NEW step or
                // the general choice step.
                val eventName = if (view.stepInfo == ApplicationStep.INVITE_NEW) {
                    "entity_auto_invite_new_next"
                } else {
                    "joint_applicant_signup_option_next"
                }
                AnalyticsEvents.trackEvent(
                    analytics,
                    applicationResourceProvider,
                    eventName,
                    view,
                    AnalyticsEvents.jointTypeParams(false)
                )

                // Each value is trimmed, while a null value stays null and is sent as such.
                val firstName = state.firstName?.value?.trim()
                val lastName = state.lastName?.value?.trim()
                val birthDate = state.birthDate?.trim()
                val email = state.email?.value?.trim()
                // Trimmed first, then normalised with the phoneNumberRepository that was used for
                // validation.
                val mobile = state.mobileNumber?.value?.trim()
                    ?.normalizeMobileNumber(phoneNumberRepository)

                applicationResourceProvider.setJointType(
                    view.stepInfo,
                    false,
                    JointApplicantDetails(firstName, lastName, birthDate, email, mobile)
                )
            }

            // Only the name and birth date are sent for completing together; the contact fields
            // are left out.
            InviteChoice.COMPLETE_TOGETHER -> {
                val eventName = if (view.stepInfo == ApplicationStep.COMPLETE_TOGETHER) {
                    "entity_auto_skip_invite_next"
                } else {
                    "joint_applicant_signup_option_next"
                }
                AnalyticsEvents.trackEvent(
                    analytics,
                    applicationResourceProvider,
                    eventName,
                    view,
                    AnalyticsEvents.jointTypeParams(true)
                )

                val firstName = state.firstName?.value?.trim()
                val lastName = state.lastName?.value?.trim()
                val birthDate = state.birthDate?.trim()

                applicationResourceProvider.setJointType(
                    view.stepInfo,
                    true,
                    JointApplicantDetails(firstName, lastName, birthDate)
                )
            }
            else -> Completable.error(AppException("Joint type was not selected yet"))
        }.subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doFinally(::hideProgressAfterSubmit)
            .subscribe(
                analytics = analytics,
                onError = { throwable ->
                    when {
                        // Checked in this order: already-NTB first, then not-eligible, otherwise
                        // the generic handler. Progress is still hidden by doFinally in every
                        // case.
                        ntbServiceErrorHandlerImpl.isUserInNtb(throwable) -> {
                            updateState {
                                copy(errorState = ErrorState.ERROR_STATE_ALREADY_NTB)
                            }
                        }
                        ntbServiceErrorHandlerImpl.isUserNotEligible(throwable) -> {
                            updateState {
                                copy(errorState = ErrorState.ERROR_STATE_NOT_ELIGIBLE)
                            }
                        }
                        else -> errorHandler(throwable)
                    }
                },
                onComplete = { view.getStepState().subscribe(analytics) }
            )
    }

    /**
     * All three hide helpers do the same thing and differ only in the chain that calls them.
     */
    private fun hideProgressOnOpen() = setProgressBarVisible(false)

    private fun hideProgressBar() = setProgressBarVisible(false)

    private fun hideProgressAfterSubmit() {
        setProgressBarVisible(false)
    }

    private fun showCompleteTogetherState() = updateState {
        copy(wayToCompleteJointApplication = InviteChoice.COMPLETE_TOGETHER)
    }

    private fun renderState() {
        // Next is enabled for SEND_INVITE only when the first name, last name, email and mobile
        // are all valid. It is always enabled for COMPLETE_TOGETHER and never for NONE. In every
        // case it stays disabled while progress shows; for example, an invite with an invalid
        // email keeps it disabled.
        val enableNextButtons = (if (state.wayToCompleteJointApplication == InviteChoice.SEND_INVITE) {
            state.firstName.isValid() &&
                    state.lastName.isValid() &&
                    state.email.isValid() &&
                    state.mobileNumber.isValid()
        } else {
            state.wayToCompleteJointApplication == InviteChoice.COMPLETE_TOGETHER
        }) && !state.isProgressBarVisible

        view?.renderState(
            JointApplicationView.UiState(
                firstName = state.firstName,
                lastName = state.lastName,
                mobileNumber = state.mobileNumber,
                email = state.email,
                prepopulateNames = state.prepopulateNames,
                alwaysHideBottomButtons = state.alwaysHideBottomButtons,
                wayToCompleteJointApplication = state.wayToCompleteJointApplication,
                errorState = state.errorState,
                isProgressBarVisible = state.isProgressBarVisible,
                bottomButtonText = state.bottomButtonText,
                enableNextButton = enableNextButtons
            )
        )
    }

    private fun setCta(wayToCompleteJointApplication: InviteChoice) {
        // Writes state without rendering, since updateState renders right after this call.
        if (wayToCompleteJointApplication == InviteChoice.SEND_INVITE) {
            state = state.copy(bottomButtonText = sendInviteCtaName)
        } else {
            state = state.copy(bottomButtonText = "Next")
        }
    }

    override fun refreshView() {
        // Does nothing when no view is attached.
        view?.refresh()
    }
}
