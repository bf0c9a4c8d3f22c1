/*
 * Drives an identity-verification step of an application flow: it keeps driver licence and
 * passport form input in one immutable PresenterState, validates each field as it changes,
 * verifies the party through NtbRepository and hands navigation to subclass pages chosen by the
 * returned status. Every change goes through updateState, which recomputes enableNextButton and
 * pushes a complete UiState to the attached view. Verification runs verifyParty, which records
 * evStatus in local state and then opens the accept, skip or failed page. Service failures reach
 * errorHandler, which maps error codes to ErrorState values. The state survives through Bundle
 * save and restore, and observeStep prefills saved ID documents only while the state still equals
 * the defaults.
 */
package app.ntb.presenter

import android.os.Bundle
import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.bindings.IdentityDetailsView
import app.error.NtbServiceErrorHandler
import app.ntb.data.NtbRepository
import app.reactive.toOptionalSingle
import app.reactive.toSingle
import app.reactive.zipToPairs
import accountopening.ApplicationStep
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.model.StringEditItem
import au.com.valrevan.banking.ntb.model.isValid
import au.com.valrevan.helper.validators.AlphanumericValidator
import au.com.valrevan.helper.validators.CardNumberValidator
import au.com.valrevan.helper.validators.DriverLicenceValidator
import au.com.valrevan.helper.validators.firstError
import au.com.valrevan.repository.ntb.model.NtbIdDocs
import au.com.valrevan.repository.ntb.model.NtbLinkedApplication
import au.com.valrevan.repository.ntb.model.VerifyPartyResponse
import au.com.valrevan.widget.ToastHelper
import flow.Step2
import option.None
import java.io.Serializable

/**
 * Subclasses decide where accept, skip and failed outcomes lead; this class owns form state,
 * validation, analytics and error mapping.
 */
abstract class IdVerificationPresenter(
        private val analytics: AnalyticsTracker,
        private val uiScheduler: io.reactivex.Scheduler,
        private val ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        protected val ntbRepository: NtbRepository,
        protected val applicationResourceProvider: ApplicationResourceProvider,
        private val cardNumberMandatory: Boolean,
        private val driverLicenceCardNumberMandatoryStates: List<String>,
        private val applicationId: String?) : DriverLicencePresenter() {

    /**
     * Kept so observeStep can tell a state that is still untouched; PresenterState is a data
     * class, so the comparison is structural, not by reference.
     */
    private val initialState = PresenterState()
    /**
     * Only updateState and restoreInstanceState assign this, so the enableNextButton rule is
     * recomputed on every change except a restore, which onAttach then renders.
     */
    protected var state: PresenterState = initialState
        private set

    /**
     * Loads the party and, when applicationId is set, the application; if the application is
     * present, the party is saved with a linked application whose applicantId comes from the first
     * joint applicant, or is null when that list is empty. The view's step state then runs after
     * the save completes.
     */
    protected fun registerPartyCompletable(): io.reactivex.Completable {
        var createPartyCompletable = ntbRepository.getParty()
                .zipWith(
                        applicationId?.let {
                            // With no applicationId the pairing uses None, so the party is saved
                            // unchanged.
                            ntbRepository.getApplication(it).toOptionalSingle()
                        } ?: None.toSingle()
                ) { partyInfo, applicationOptional -> partyInfo to applicationOptional }
                .flatMapCompletable { (partyInfo, applicationOptional) ->
                    ntbRepository.saveParty(applicationOptional.get()?.let { application ->
                        partyInfo.copy(
                                linkedApplication = NtbLinkedApplication(
                                        id = application.id,
                                        applicantId = application.jointApplicants.firstOrNull()?.applicantId
                                )
                        )
                    } ?: partyInfo)
                }
                .observeOn(uiScheduler)
        // The view is read when this method is called, not when the Completable is subscribed;
        // with no view at that moment the tail completes at once.
        val handleVerifyFlow = view?.getStepState()?.ignoreElement() ?: io.reactivex.Completable.complete()
        return createPartyCompletable.andThen(handleVerifyFlow)
    }

    private val driverLicenceValidator = DriverLicenceValidator()

    private val cardNumberValidator = CardNumberValidator()

    private val passportValidator = AlphanumericValidator()

    /**
     * A card number is sent only while its field is shown, so a value typed under an earlier state
     * of issue is dropped from the request.
     */
    private val driverLicenceCardNumberValue: String?
        get() = if (state.showDriverLicenceCardNumber) state.driverLicenceCardNumber?.value else null

    /**
     * The transaction event needs the view's stepInfo, so it is skipped when no view is attached;
     * the general event is still sent.
     */
    override fun onDoNotHaveIdsClicked() {
        view?.let {
            AnalyticsEvents.trackTransactionEvents(analytics,
                    applicationResourceProvider.getLookupResult(
                            it.stepInfo,
                            "id_verification_skipped"
                    ))
        }
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "id_verification_do_not_have_ids", view)
        // Clearing both toggles fails the last clause of the enableNext rule, so Next stays
        // disabled until the user picks a document again.
        updateState {
            copy(
                isDriverLicenceSelected = false,
                isPassportSelected = false,
                errorState = ErrorState.ERROR_STATE_VERIFY_ANOTHER_WAY
            )
        }
    }

    override fun onDriverLicenceToggled() {
        setDriverLicenceSelected(!state.isDriverLicenceSelected)
    }

    override fun onEditEmailClicked() {
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "skip_id_edit_email", view)
        openCreateLogin()
    }

    /**
     * A failure while opening the finished step closes the view instead of going through
     * errorHandler.
     */
    override fun onFinishClicked() {
        view?.getStepView(ApplicationStep.APPLICATION_FINISHED)
                ?.observeOn(uiScheduler)
                ?.let { finishCompletable ->
                    finishCompletable.subscribe(analytics, onError = {
                        view?.close()
                    })
                }
    }

    override fun onPersonalDetailsMismatchNextClicked() {
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "cannot_match_personal_details_next", view)
        finishVerification()
    }

    override fun onUnableToVerifyNextClicked() {
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "unable_verify_identity_next", view)
        finishVerification()
    }

    override fun onPassportToggled() = setPassportSelected(!state.isPassportSelected)

    /**
     * A second applicant is sent back to their own personal details step; the error state is
     * cleared at once, without waiting for navigation.
     */
    override fun onReviewPersonalDetailsClicked() {
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "cannot_match_review_personal_details", view)
        val view = view ?: return
        val personalDetailsStep = if (view.stepInfo == ApplicationStep.SECOND_APPLICANT_VERIFY_IDENTITY)
            ApplicationStep.SECOND_APPLICANT_ENTER_PERSONAL_DETAILS else ApplicationStep.ENTER_PERSONAL_DETAILS
        view.getStepView(personalDetailsStep)
                .subscribeOn(uiScheduler)
                .subscribe(analytics, onError = ::errorHandler)
        clearErrorState()
    }

    /**
     * Verifies without documents; verifyPartyWithoutIds sends the party with ntbIdDocs removed.
     */
    override fun onSkipIdConfirmed() {
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "skip_id_confirm", view)
        verifyParty(false)
    }

    override fun onUpdateIdClicked() {
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "update_valrevan_id", view)
        openCreateLogin()
    }

    /**
     * The raw input is stored even when it fails, together with the first failed rule, so the
     * field keeps what was typed and shows the error.
     */
    override fun onLicenceCardNumberChanged(licenceCardNumber: String) {
        cardNumberValidator.getFailedRules(licenceCardNumber).firstError().let {
            updateState {
                copy(driverLicenceCardNumber = StringEditItem(licenceCardNumber, it))
            }
        }
    }

    /**
     * Picks the create-login step by applicant, as onReviewPersonalDetailsClicked does for
     * personal details.
     */
    private fun openCreateLogin() {
        val view = view ?: return
        val createLoginStep = if (view.stepInfo == ApplicationStep.SECOND_APPLICANT_VERIFY_IDENTITY)
            ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN else ApplicationStep.CREATE_LOGIN
        view.getStepView(createLoginStep)
                .subscribeOn(uiScheduler)
                .subscribe(analytics, onError = ::errorHandler)
        clearErrorState()
    }

    /**
     * Repeats the mode of the last attempt, which setProgressBarVisible recorded in
     * isVerifyingWithIds.
     */
    override fun onRetryClicked() = verifyParty(state.isVerifyingWithIds)

    private fun hideProgressBar() {
        updateState {
            copy(isProgressBarVisible = false)
        }
    }

    /**
     * Shows the progress bar, marked as not verifying with IDs, until openAcceptPage completes or
     * fails; doFinally hides it either way.
     */
    private fun finishVerification() {
        setProgressBarVisible(false)
        openAcceptPage()
                .observeOn(uiScheduler)
                .doFinally { hideProgressBar() }
                .subscribe(analytics, onError = ::errorHandler)
    }

    override fun onLicenceNumberChanged(licenceNumber: String) {
        driverLicenceValidator.getFailedRules(licenceNumber).firstError().let {
            updateState {
                copy(driverLicenceNumber = StringEditItem(licenceNumber, it))
            }
        }
    }

    /**
     * Guard so a tap that reaches here while the button should be disabled, such as during a
     * request, does not start a second verification.
     */
    override fun onSubmitClicked() {
        if (!state.enableNextButton) {
            return
        }

        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider,
                "id_verification_submit", view,
                AnalyticsEvents.identityParams(
                        state.isPassportSelected,
                        state.isDriverLicenceSelected
                )
        )

        verifyParty(true)
    }

    override fun onPassportNumberChanged(passportNumber: String) {
        passportValidator.getFailedRules(passportNumber).firstError().let {
            updateState {
                copy(passportNumber = StringEditItem(passportNumber, it))
            }
        }
    }

    /**
     * The parameter shadows the presenter's state, so inside the lambda the membership test uses
     * the entered text. Example: with cardNumberMandatory true and the text in the mandatory list,
     * the card number field is shown; blank text gets the blank-field error, but only when a view
     * can supply the string.
     */
    override fun onStateChanged(state: String) {
        (if (state.isBlank()) view?.getResourceString(R.string.error_field_is_blank) else null).let {
            updateState {
                copy(
                    showDriverLicenceCardNumber = cardNumberMandatory && (state in driverLicenceCardNumberMandatoryStates),
                    stateOfIssue = StringEditItem(state, it)
                )
            }
        }
    }

    /**
     * Back from the verify-another-way screen returns to the form; with no error it refreshes the
     * view; other error screens ignore back.
     */
    override fun onBackPressed() {
        when (state.errorState) {
            ErrorState.ERROR_STATE_NONE -> {
                view?.refresh()
            }
            ErrorState.ERROR_STATE_VERIFY_ANOTHER_WAY -> {
                clearErrorState()
            }
            else -> Unit
        }
    }

    /**
     * Checks run in order and the first match wins, so a forbidden or conflict result takes
     * precedence over any error code. Unmatched errors open the unknown-error screen only when no
     * error screen is showing; otherwise they appear as a snackbar.
     */
    private fun errorHandler(e: Throwable) {
        hideProgressBar()
        when {
            ntbServiceErrorHandlerImpl.isVerifyUserForbidden(e) -> {
                showBlacklisted()
            }
            ntbServiceErrorHandlerImpl.isConflict(e) -> {
                showAliasAlreadyExists()
            }
            ntbServiceErrorHandlerImpl.getErrorCode(e) == "APPLICATION_CANCELLED" -> {
                showErrorState(ErrorState.ERROR_STATE_APPLICATION_CANCELLED)
            }
            ntbServiceErrorHandlerImpl.getErrorCode(e) == "APPLICATION_DECLINED" -> {
                showErrorState(ErrorState.ERROR_STATE_APPLICATION_DECLINED)
            }
            ntbServiceErrorHandlerImpl.getErrorCode(e) == "APPLICATION_EXPIRED" -> {
                showErrorState(ErrorState.ERROR_STATE_APPLICATION_EXPIRED)
            }
            ntbServiceErrorHandlerImpl.getErrorCode(e) == "RESIDENTIAL_ADDRESS_MISMATCH" -> {
                showErrorState(ErrorState.ERROR_STATE_RESIDENTIAL_ADDRESS_MISMATCH)
            }
            // Example: an unrecognised failure while the unable-to-verify screen is up shows a
            // snackbar and leaves that screen in place.
            state.errorState == ErrorState.ERROR_STATE_NONE -> {
                showUnknownError()
            }
            else -> {
                view?.showSnackBarMessage(ntbServiceErrorHandlerImpl.getErrorMessage(e), ToastHelper.ToastType.ERROR)
            }
        }
    }

    private fun clearErrorState() {
        updateState {
            copy(errorState = ErrorState.ERROR_STATE_NONE)
        }
    }

    /**
     * Always shows the progress bar; the argument only records which verification mode is running,
     * which onRetryClicked reuses.
     */
    private fun setProgressBarVisible(verifyWithIds: Boolean) {
        updateState {
            copy(
                isVerifyingWithIds = verifyWithIds,
                isProgressBarVisible = true
            )
        }
    }

    private fun showErrorState(errorState: ErrorState) {
        updateState {
            copy(errorState = errorState)
        }
        // Error analytics are sent after the state is rendered, unlike showUnknownError, which
        // tracks first.
        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
    }

    /**
     * Protected so subclasses can show this screen from their own failed-verification handling.
     */
    protected fun showSecondVerificationFailed() {
        updateState {
            copy(errorState = ErrorState.ERROR_STATE_SECOND_VERIFICATION_FAILED)
        }

        view?.run {
            AnalyticsEvents.trackTransactionEvents(analytics,
                applicationResourceProvider.getLookupResult(stepInfo, "unable_to_verify_identity"))
        }
    }

    private fun showUnknownError() {
        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
        updateState {
            copy(errorState = ErrorState.ERROR_STATE_UNKNOWN)
        }
    }

    private fun showAliasAlreadyExists() {
        updateState {
            copy(errorState = ErrorState.ERROR_STATE_MAC_ID_ALREADY_EXISTS)
        }
        view?.run {
            AnalyticsEvents.trackTransactionEvents(analytics,
                    applicationResourceProvider.getLookupResult(stepInfo, "customer_alias_taken"))
        }
    }

    private fun showBlacklisted() {
        updateState {
            copy(errorState = ErrorState.ERROR_STATE_VERIFICATION_FORBIDDEN)
        }
        view?.run {
            AnalyticsEvents.trackTransactionEvents(analytics,
                    applicationResourceProvider.getLookupResult(stepInfo, "customer_is_blacklisted"))
        }
    }

    /**
     * Protected for subclasses; it maps to the verification-failed error state and a
     * personal-details-mismatch transaction event.
     */
    protected fun showPersonalDetailsMismatch() {
        updateState {
            copy(errorState = ErrorState.ERROR_STATE_VERIFICATION_FAILED)
        }
        view?.run {
            AnalyticsEvents.trackTransactionEvents(analytics,
                    applicationResourceProvider.getLookupResult(stepInfo, "personal_details_mismatch"))
        }
    }

    /**
     * The source Single is built here, so setProgressBarVisible runs at once, before subscription.
     * The new evStatus is written to local state, and the failure count is read from the state
     * that modifyLocalState returns. EV_ACCEPT opens accept, EV_SKIP opens skip, and any other
     * status, including an unknown one, opens the failed page with that count.
     */
    private fun verifyParty(withIds: Boolean) {
        (if (withIds) verifyPartyWithIds() else verifyPartyWithoutIds())
                .flatMap { response ->
                    ntbRepository
                            .modifyLocalState { ntbLocalState ->
                                ntbLocalState.copy(verifyStatus = response.evStatus)
                            }
                            .map { ntbLocalState ->
                                response.evStatus to ntbLocalState.verifyPartyFailedCount
                            }
                }
                .observeOn(uiScheduler)
                .flatMapCompletable { (evStatus, failedCount) ->
                    when (evStatus) {
                        "EV_ACCEPT" -> openAcceptPage()
                        "EV_SKIP" -> openSkipPage()
                        else -> openFailedVerificationPage(failedCount)
                    }
                }
                .doFinally { hideProgressBar() }
                .also {
                    // The returned subscription is not stored, so the request is not cancelled
                    // when the view detaches.
                    it.subscribe(analytics, onError = ::errorHandler)
                }
    }

    /**
     * The current form is first written into the stored party as ntbIdDocs, and the resulting
     * party is what gets verified.
     */
    private fun verifyPartyWithIds(): io.reactivex.Single<VerifyPartyResponse> {
        setProgressBarVisible(true)
        return buildNtbParty()
                .flatMap(ntbRepository::verifyParty)
    }

    /**
     * Only the copy sent for verification has ntbIdDocs cleared; the stored party is not modified
     * here.
     */
    private fun verifyPartyWithoutIds(): io.reactivex.Single<VerifyPartyResponse> {
        setProgressBarVisible(false)
        return ntbRepository.getParty()
                .flatMap { party -> ntbRepository.verifyParty(party.copy(ntbIdDocs = null)) }
    }

    /**
     * Receives the verifyPartyFailedCount read after evStatus was saved, so a subclass can vary
     * the page by attempt count.
     */
    abstract fun openFailedVerificationPage(failedCount: Int): io.reactivex.Completable

    abstract fun openSkipPage(): io.reactivex.Completable

    abstract fun openAcceptPage(): io.reactivex.Completable

    /**
     * Runs on every attach. Step resources and the party are loaded together, and both are needed
     * before anything is rendered.
     */
    open fun observeStep(step: Step2) {
        applicationResourceProvider.getStepResources(step)
                .zipToPairs(ntbRepository.getParty())
                .observeOn(uiScheduler)
                .also { single ->
                    single.subscribe(analytics, onError = ::errorHandler) { (stepResources, party) ->
                        if (state == initialState) {
                            // Prefill goes through the normal change handlers so validation errors
                            // and card-number visibility are computed as for typed input; it is
                            // skipped once the state differs from the defaults, so restored or
                            // edited input is kept.
                            party.ntbIdDocs?.apply {
                                driverLicenseNumber?.let(::onLicenceNumberChanged)
                                driverLicenseState?.let(::onStateChanged)
                                driverLicenseCardNumber?.let(::onLicenceCardNumberChanged)
                                passportNumber?.let(::onPassportNumberChanged)
                                setPassportSelected(isPassportSelected)
                                setDriverLicenceSelected(isDriverLicenceSelected)
                            }
                        }

                        // Email and step resources are refreshed on every call, whether or not the
                        // prefill ran.
                        updateState {
                            copy(
                                email = party.ntbPersonalInfo?.emailAddress,
                                stepResources = stepResources
                            )
                        }
                    }
                }
    }

    /**
     * The card number is checked only while its field is shown; when hidden it never blocks Next.
     */
    private fun isDriverLicenceValid() = if (state.showDriverLicenceCardNumber) state.driverLicenceCardNumber.isValid() else true

    private fun setDriverLicenceSelected(value: Boolean) {
        updateState {
            copy(isDriverLicenceSelected = value)
        }
    }

    private fun setPassportSelected(value: Boolean) {
        updateState {
            copy(isPassportSelected = value)
        }
    }

    /**
     * Every state change must pass through here so enableNextButton stays consistent with the form
     * and the view always gets the full state.
     */
    private fun updateState(block: PresenterState.() -> PresenterState) {
        // Modify or invalidate button here
        state = block(state)
        // Next needs no request in flight, at least one document selected, and each selected
        // document valid. Example: licence selected with a valid number and state of issue, card
        // field hidden, passport off, so it is enabled; turning the passport on with no number
        // disables it. isDriverLicenceValid reads the property already assigned above, so it sees
        // the new state.
        state = state.let {
            val enableNext = !it.isProgressBarVisible
                    && (!it.isDriverLicenceSelected || (it.driverLicenceNumber.isValid()
                            && it.stateOfIssue.isValid() && isDriverLicenceValid()))
                    && (!it.isPassportSelected || it.passportNumber.isValid())
                    && (it.isPassportSelected || it.isDriverLicenceSelected)
            it.copy(enableNextButton = enableNext)
        }

        // The view gets a fresh snapshot, with a missing email shown as empty text.
        view?.renderState(IdentityDetailsView.UiState(
                isDriverLicenceSelected = state.isDriverLicenceSelected,
                isPassportSelected = state.isPassportSelected,
                driverLicenceNumber = state.driverLicenceNumber,
                driverLicenceCardNumber = state.driverLicenceCardNumber,
                showDriverLicenceCardNumber = state.showDriverLicenceCardNumber,
                stateOfIssue = state.stateOfIssue,
                passportNumber = state.passportNumber,
                errorState = state.errorState,
                email = state.email.orEmpty(),
                isVerifyingWithIds = state.isVerifyingWithIds,
                isProgressBarVisible = state.isProgressBarVisible,
                stepResources = state.stepResources,
                enableNextButton = state.enableNextButton
        ))
    }

    /**
     * modifyParty receives the current party and saves the copy with the form values, which
     * verifyPartyWithIds then verifies.
     */
    private fun buildNtbParty() =
            ntbRepository.modifyParty {
                it.copy(
                    ntbIdDocs = NtbIdDocs(
                        isDriverLicenceSelected = state.isDriverLicenceSelected,
                        isPassportSelected = state.isPassportSelected,
                        driverLicenseNumber = state.driverLicenceNumber?.value,
                        driverLicenseCardNumber = driverLicenceCardNumberValue,
                        driverLicenseState = state.stateOfIssue?.value,
                        passportNumber = state.passportNumber?.value
                    )
                )
            }

    /**
     * updateState with the unchanged state renders the current state, which may have been
     * restored, to the new view and recomputes enableNextButton before observeStep loads data.
     */
    override fun onAttach(view: IdentityDetailsView) {
        super.onAttach(view)
        AnalyticsEvents.trackTransactionEvents(analytics,
                applicationResourceProvider.getLookupResult(view.stepInfo, "id_verification"))
        updateState { state }
        observeStep(view.stepInfo)
    }

    /**
     * A missing Bundle or a value of another type leaves the current state; nothing is rendered
     * here, and onAttach does the rendering.
     */
    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        state = bundle?.getSerializable("saved_state") as? PresenterState ?: state
    }

    /**
     * The whole PresenterState is saved under the same key that restoreInstanceState reads.
     */
    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable("saved_state", state)
    }

    companion object {}

    /**
     * Serializable so it can be put in a Bundle; by default the driver licence is selected and the
     * passport is not.
     */
    data class PresenterState(
            val isDriverLicenceSelected: Boolean = true,
            val isPassportSelected: Boolean = false,
            val driverLicenceNumber: StringEditItem? = null,
            val driverLicenceCardNumber: StringEditItem? = null,
            val showDriverLicenceCardNumber: Boolean = false,
            val stateOfIssue: StringEditItem? = null,
            val passportNumber: StringEditItem? = null,
            val enableNextButton: Boolean = false,

            // Non-form related state
            val errorState: ErrorState = ErrorState.ERROR_STATE_NONE,
            val email: String? = null,
            val isVerifyingWithIds: Boolean = true,
            val isProgressBarVisible: Boolean = false,
            val stepResources: ApplicationResourceProvider.StepResources? = null
    ) : Serializable

}
