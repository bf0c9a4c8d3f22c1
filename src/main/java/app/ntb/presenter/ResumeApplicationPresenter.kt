/*
 * Drives the screen where a user resumes or joins a new-to-bank application. It signs them in with
 * an ID and password, or accepts an invite code, then picks an application and either reopens it
 * or shows a status screen. Every change goes through updateState, which replaces the immutable
 * PresenterState and renders it to the attached InviteView. Network work runs as Rx flows observed
 * on uiScheduler, and each flow's callbacks move the state step forward. Because the state is
 * saved to and restored from a Bundle, onAttach reads the restored step and restarts whatever work
 * that step stands for.
 */
package app.ntb.presenter

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView
import analytics.AnalyticsTracker
import app.account.UserAccountManager
import app.analytics.login.MacAndPasswordLoginResultEvent
import app.analytics5.AnalyticsEvents
import app.auth.UserRepository
import app.common.AppException
import app.core.NtbTokenManager
import auth.errors.MacErrorHandler
import app.ntb.data.NtbRepository
import app.error.NtbServiceErrorHandler
import app.reactive.nullOnErrorSingle
import app.tax.InviteView
import app.tax.findProductName
import app.tax.formatDateAfterDays
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.offers.model.PublicProductOfferListModel
import android.os.Bundle
import java.io.Serializable
import log.logError
import io.reactivex.rxkotlin.Singles
import offers2.ProductOfferRepository
import option.option
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

class ResumeApplicationPresenter(
        private val userRepository: UserRepository,
        private val userAccountRepository: UserAccountManager,
        private val uiScheduler: Scheduler,
        private val analytics: AnalyticsTracker,
        private val ntbRepository: NtbRepository,
        private val offersRepository: ProductOfferRepository,
        private val errorHandler: MacErrorHandler,
        private val ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
        private val sessionManager: NtbTokenManager
) : PersonalDetailsView() {

    /**
     * Counts invalid-credential failures from onSubmit in a row. It sits outside PresenterState,
     * so it is not saved with the instance state and starts again at 0 after the presenter is
     * recreated.
     */
    private var retryCount = 0

    /**
     * The single presenter state; apart from restoreInstanceState, it is only replaced through
     * updateState so the view always sees each change.
     */
    private var state = PresenterState()

    /**
     * Immutable snapshot of the form input, the validation messages and the current step; it is
     * Serializable so saveInstanceState can put it in a Bundle.
     */
    data class PresenterState(
            val isJoinApplicationSelected: Boolean = false,
            val id: String? = null,
            val idError: String? = null,
            val password: String? = null,
            val passwordError: String? = null,
            val inviteCode: String? = null,
            val inviteCodeError: String? = null,
            val productId: String? = null,
            val applicationType: String? = null,
            val step: PresenterStep = PresenterStep.Idle
    ) : Serializable {

        // Where the screen is in its flow; onAttach maps each step to the work that must restart
        // after the presenter is recreated.
        sealed class PresenterStep : Serializable {
            object Idle : PresenterStep()
            object Submitting : PresenterStep()
            object Loading : PresenterStep()
            /**
             * Terminal status screen; expiryDate and productName are only filled for
             * PENDING_APPROVAL and are passed to the view by updateState.
             */
            data class LoadingError(val status: InviteView.ApplicationStatus, val expiryDate: String? = null, val productName: String? = null) : PresenterStep()
            data class ApplicationLoaded(val application: NtbApplication, val productName: String?) : PresenterStep()
            object Resuming : PresenterStep()
            object JoiningInvitation : PresenterStep()

            /**
             * Drives the progress indicator in updateState: true for every step except Idle and
             * LoadingError, the only two steps that wait for user input.
             */
            fun isSettled():Boolean {
                return this is ApplicationLoaded || this is Resuming || this is JoiningInvitation || this is Loading || this is Submitting
            }
        }
    }

    /**
     * A null application, which covers an empty list from the server, shows NOT_FOUND straight
     * away and never reaches the status mapping.
     */
    private fun resumeApplication(application: NtbApplication?, productName: String?) {
        if (application == null) {
            updateState {
                it.copy(step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.NOT_FOUND))
            }
            trackEvent(null, "application_not_found")
            return
        }

        // defer runs resumeApplicationFlow at subscribe time, so an exception thrown inside it,
        // such as the AppException from isUserSecondApplicant when no MAC ID is held, becomes an
        // onError and shows the generic loading error instead of crashing.
        val flow = Completable
                .defer {
                    resumeApplicationFlow(application, productName)
                }
        flow.subscribe(analytics, onError = {
            showLoadingError()
        })
    }

    /**
     * Maps the application status to a screen. It always returns an already-completed Completable,
     * so all of its effects are state updates and the side flows it starts.
     */
    private fun resumeApplicationFlow(application: NtbApplication, productName: String?): Completable {
        // This must run before the branches below, because trackEvent reads state.applicationType
        // to pick its analytics prefix.
        updateState {
            it.copy(
                    applicationType = application.defaultApplicationType,
                    productId = application.productId,
                    step = PresenterState.PresenterStep.ApplicationLoaded(application, productName)
            )
        }
        when (application.status) {
            // All four statuses share one PENDING screen and the same "pending_pega" event name.
            NtbApplication.Status.PENDING_PEGA,
            NtbApplication.Status.SUBMITTED,
            NtbApplication.Status.APPROVED,
            NtbApplication.Status.COMPLETE -> {
                trackEvent(state.applicationType, "pending_pega")

                updateState {
                    it.copy(step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.PENDING))
                }
            }
            NtbApplication.Status.PENDING_EV -> {
                trackEvent(state.applicationType, "pending_ev")

                updateState {
                    it.copy(
                            step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.PENDING_EV)
                    )
                }
            }
            NtbApplication.Status.PENDING_ECDD -> {
                trackEvent(state.applicationType, "pending_ecdd")

                updateState {
                    it.copy(
                            step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.PENDING_ECDD)
                    )
                }
            }
            // The primary applicant gets a waiting screen with an expiry date, while the second
            // applicant goes on to finish their part of the draft.
            NtbApplication.Status.PENDING_APPROVAL -> {
                trackEvent(state.applicationType, "pending_approval")

                if (!isUserSecondApplicant(application)) {
                    // The expiry date is timeToLiveInDays counted forward from createdDate, so a
                    // 30-day TTL on an application created on day D shows D plus 30.
                    val expiryDate = application.timeToLiveInDays.formatDateAfterDays(application.createdDate)
                    updateState {
                        it.copy(
                                step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.PENDING_APPROVAL, expiryDate, productName)
                        )
                    }
                } else {
                    resumeDraft(application)
                }
            }
            NtbApplication.Status.CANCELLED -> {
                trackEvent(state.applicationType, "cancelled")

                updateState {
                    it.copy(step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.CANCELLED))
                }
            }
            NtbApplication.Status.DECLINED -> {
                trackEvent(state.applicationType, "declined")

                updateState {
                    it.copy(step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.DECLINED))
                }
            }
            NtbApplication.Status.EV_REJECTED -> {
                trackEvent(state.applicationType, "ev_rejected")

                updateState {
                    it.copy(step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.EV_REJECTED))
                }
            }
            NtbApplication.Status.ECDD_REJECTED -> {
                trackEvent(state.applicationType, "ecdd_rejected")

                updateState {
                    it.copy(step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.ECDD_REJECTED))
                }
            }
            NtbApplication.Status.DRAFT -> {
                resumeDraft(application)
            }
            NtbApplication.Status.EXPIRED -> {
                trackEvent(state.applicationType, "application_expired")

                updateState {
                    it.copy(step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.EXPIRED))
                }
            }
            else -> {
                // Statuses with no branch above are reported to analytics with the status as the
                // message, and the user sees the generic loading error.
                analytics.logException(UnhandledStatusException(application.status))
                showLoadingError()
            }
        }
        return Completable.complete()
    }

    /**
     * Only products whose ID is in this list can be opened locally. Any other ID, null included,
     * logs an exception and moves the screen to the loading error, so callers just return on
     * false.
     */
    private fun isSupportedProduct(productId: String?): Boolean {
        val supportedProducts = listOf(
                "TX001MBLPLT001",
                "BS001MBLBSA001")
        val isSupported = supportedProducts.contains(productId)
        if (!isSupported) {
            analytics.logException(UnknownStatusException(NtbApplication.Status.UNKNOWN))
            showLoadingError()
        }
        return isSupported
    }

    /**
     * True only for the one product ID checked here when the current user's joint-applicant entry
     * has the jointType "skip_invite"; resumeDraft then blocks resuming from this device.
     */
    private fun isJointSkipInvite(application: NtbApplication): Boolean {
        if (application.productId == "BS001MBLBSA001"
                && application.getJointApplicant(sessionManager.getTokenDetails()?.macId)?.jointType == "skip_invite") {
            return true
        }
        return false
    }

    private fun isUserSecondApplicant(application: NtbApplication): Boolean {
        // With no MAC ID in the token details this throws instead of returning false, and the
        // exception reaches whichever Rx error path the caller runs in.
        val key = sessionManager.getTokenDetails()?.macId
                ?: throw AppException("Cannot find Mac Id")
        return application.isSecondApplicant(key)
    }

    private fun joinInvitation() {
        // Without an invite code nothing happens: no validation message is shown and the state
        // does not change.
        val invitationCode = state.inviteCode ?: return

        if (validateInput()) {
            updateState { it.copy(step = PresenterState.PresenterStep.JoiningInvitation) }

            val flow = ntbRepository.joinInvitation(invitationCode)
                    .observeOn(uiScheduler)
            // The error branches need an attached view, for the resource string or simply to skip
            // the update. If no view is attached the step stays JoiningInvitation, which onAttach
            // handles later.
            flow.subscribe(analytics, onError = { error ->
                view?.let { attachedView ->
                    if (ntbServiceErrorHandlerImpl.isInvalidAccessToken(error)) {
                        // An invalid-token error here means the invite code was wrong, so the form
                        // goes back to Idle with an inline message the user can correct.
                        updateState {
                            it.copy(
                                    inviteCodeError = attachedView.getResourceString(au.com.afg.ntb.R.string.ntb_join_application_error_invite_code_incorrect),
                                    step = PresenterState.PresenterStep.Idle)
                        }
                    } else if (ntbServiceErrorHandlerImpl.isExpiredAccessToken(error)) {
                        updateState {
                            it.copy(
                                    step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.INVITE_EXPIRED)
                            )
                        }
                    } else {
                        showLoadingError()
                    }
                }
            }) {
                // On success the product ID comes from the joined invitation's result, and
                // loadLocalState opens that product as a fresh local application.
                loadLocalState(it.productId)
            }
        }
    }

    /**
     * Loads the applications and the public product offers in parallel, so the status screen can
     * show a product name next to the chosen application.
     */
    private fun loadApplications() {
        updateState {
            it.copy(step = PresenterState.PresenterStep.Loading)
        }

        val flow =
                Singles.zip(
                        ntbRepository.getApplications()
                                .map {
                                    // pickMostRelevantApplication returns null for an empty list,
                                    // so the option is empty and flows through to
                                    // resumeApplication, which shows NOT_FOUND.
                                    pickMostRelevantApplication(it).option()
                                }
                                .flatMap { applicationOption ->
                                    val applicationDraft = applicationOption.get()
                                    val applicationId = applicationDraft?.id
                                    // When the chosen summary has an ID, the full application is
                                    // fetched again by that ID. A summary without an ID is passed
                                    // on unchanged.
                                    if (applicationDraft != null && applicationId != null) {
                                        ntbRepository.getApplication(applicationId).nullOnErrorSingle()
                                    } else Single.just(applicationOption)
                                },
                        offersRepository.getPublicProductOffers()
                                .onErrorReturn {
                                    // A failure to load offers is only logged; an empty offer
                                    // model lets the application still resume, just without a
                                    // product name.
                                    it.logError("ResumeApplicationPresenter", analytics = analytics)
                                    PublicProductOfferListModel()
                                })
                        .observeOn(uiScheduler)
        flow.subscribe(analytics, onError = {
            showLoadingError()
        }) { (applicationOption, productListModel) ->
            val application = applicationOption.get()
            // The product name is looked up in the offer list by the application's productId, and
            // this can be null when it is not found.
            resumeApplication(application, productListModel.list.findProductName(application?.productId))
        }
    }

    /**
     * With no argument it reuses the product ID already in the state, which is how onAttach
     * restarts a Resuming or JoiningInvitation step.
     */
    private fun loadLocalState(productId: String? = null) {
        if (!isSupportedProduct(productId ?: state.productId)) return
        updateState {
            it.copy(step = PresenterState.PresenterStep.Resuming,
                    productId = productId ?: it.productId)
        }

        // The local state is built after the updateState above, so state.productId inside the
        // lambda already holds the new productId. The null application and true flag start a fresh
        // joint-flow application for that product.
        val flow = ntbRepository
                .modifyLocalState {
                    NtbLocalState.createNtbLocalState(
                            null,
                            true,
                            productId = state.productId
                    )
                }
                .observeOn(uiScheduler)

        flow.subscribe(analytics, onError = {
            analytics.logException(UnhandledStatusException(NtbApplication.Status.UNKNOWN))
            showLoadingError()
        }) {
            // Hands control to the application screens with no existing application, using the
            // product ID stored in the new local state.
            view?.showApplication(null, it.productId)
        }
    }

    /**
     * Leaving the flow wipes the stored user data, clears the session tokens and logs out before
     * the view moves to its next step.
     */
    private fun exitApplication() {
        analytics.trackEvent(AnalyticsEvent(AnalyticsEvents.buildEventName("exit_application", state.applicationType)))
        userRepository.clearAll()
        sessionManager.clearTokens()
        sessionManager.logout()
        view?.showNextStep()
    }

    /**
     * Opens an existing draft locally. Before it stores anything it checks the skip-invite joint
     * case, which cannot be resumed here.
     */
    private fun resumeDraft(application: NtbApplication) {
        if (isJointSkipInvite(application)) {
            updateState {
                it.copy(
                        step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.JOINT_APPLICANT_COMPLETE_TOGETHER_RESUME_ERROR)
                )
            }

            // Only records the analytics event here; the boolean result does not matter because
            // the error screen is already set.
            handleJointApplicantError(application)
            return
        }

        val flow = ntbRepository
                .modifyLocalState {
                    // The joint flag is set either when the user chose the join option or when
                    // they are the application's second applicant.
                    val isJointFlow =
                            state.isJoinApplicationSelected || isUserSecondApplicant(application)
                    NtbLocalState.createNtbLocalState(
                            application,
                            isJointFlow,
                            application.defaultApplicationType,
                            isExistingCustomer = false
                    )
                }
                .observeOn(uiScheduler)

        flow.subscribe(analytics, onError = {
            if (!handleJointApplicantError(application)) {
                analytics.logException(UnhandledStatusException(application.status))
            }
            showLoadingError()
        }) {
            view?.showApplication(application, application.productId)
        }
    }

    /**
     * Sends a screen view whose name is a type prefix plus the event name. For example ("ntb_bsa",
     * "declined") becomes "bsa_declined", while a null or unknown type uses "ntb_".
     */
    private fun trackEvent(applicationType: String?, eventName: String) {
        val prefix = when (applicationType) {
            ONE_CLICK_TXN -> "txn_"
            NTB_BSA -> "bsa_"
            else -> "ntb_"
        }
        analytics.trackScreenView(AnalyticsScreenView(prefix + eventName))
    }

    /**
     * Returns true, and tracks an event, only when the application's default type is the BSA type
     * and the current user is its second applicant.
     */
    private fun handleJointApplicantError(application: NtbApplication): Boolean {
        if (application.defaultApplicationType == NTB_BSA && isUserSecondApplicant(application)) {
            trackEvent(NTB_BSA, "entity_joint_applicant_resume_error")
            return true
        }
        return false
    }

    private fun showLoadingError() {
        // Runs trackError from the AnalyticsEvents scope with no error argument before switching
        // to the generic ERROR_LOADING status screen.
        with(AnalyticsEvents) { analytics.trackError(null) }

        updateState {
            it.copy(
                    step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.ERROR_LOADING)
            )
        }
    }

    /**
     * Shown after a sign-in whose token is already valid, meaning the user is treated as an
     * existing customer and is not taken through this flow.
     */
    private fun showExistingCustomer() {
        updateState {
            it.copy(
                    step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.EXISTING_CUSTOMER)
            )
        }
    }

    /**
     * Used from onAttach when the screen returns to Idle while a session still exists.
     */
    private fun showApplicationInProgress() {
        updateState {
            it.copy(
                    step = PresenterState.PresenterStep.LoadingError(InviteView.ApplicationStatus.APPLICATION_IN_PROGRESS)
            )
        }
    }

    private fun restartAsExistingUser() {
        analytics.trackEvent(AnalyticsEvent(AnalyticsEvents.buildEventName("restart_application_as_exitsing_user", state.applicationType)))
        view?.showForgotLogin()
    }

    override fun onAccountTypeSelected() {
        view?.showInviteError()
        view?.showForgotLogin()
    }

    override fun onRestartAsExistingUser() {
        restartAsExistingUser()
    }

    override fun onTroubleLoggingIn() {
        analytics.trackEvent(AnalyticsEvent(AnalyticsEvents.buildEventName("resume_application_trouble_login", state.applicationType)))
        view?.showPasswordError()
    }

    override fun onExitRequested() {
        analytics.trackEvent(AnalyticsEvent(AnalyticsEvents.buildEventName("exit_application", state.applicationType)))
        userRepository.clearAll()
        sessionManager.clearTokens()
        sessionManager.logout()
        updateState {
            it.copy(step = PresenterState.PresenterStep.Idle)
        }
    }

    override fun onCloseClicked() = exitApplication()

    override fun onCancelClicked() = exitApplication()

    /**
     * Sorts by the status priority from NtbApplication and takes the smallest value, so the most
     * relevant application is the one with the lowest priority number. An empty list gives null.
     */
    private fun pickMostRelevantApplication(applications: List<NtbApplication>): NtbApplication? {
        val comparator = Comparator<NtbApplication> { value1, value2 ->
            compareValues(NtbApplication.run { value1.status.toPriority() }, NtbApplication.run { value2.status.toPriority() })
        }
        return applications.sortedWith(comparator).firstOrNull()
    }

    /**
     * Runs each time a view attaches, including after the state is restored from a Bundle, so
     * ongoing work has to be started again here.
     */
    override fun onAttach(view: InviteView) {
        super.onAttach(view)

        trackEvent(null, "resume_or_join_application")
        // Calling without a reducer only renders the current, possibly restored, state to the
        // newly attached view.
        updateState()

        when (state.step) {
            PresenterState.PresenterStep.Idle -> {
                // Idle with a live session means the user signed in earlier and left, so the
                // in-progress notice is shown instead of the empty form.
                if (sessionManager.isInitialized()) {
                    showApplicationInProgress()
                }
            }
            PresenterState.PresenterStep.Loading -> loadApplications()
            // A sign-in that was under way only continues when a session exists; otherwise the
            // form resets so the user can submit again.
            PresenterState.PresenterStep.Submitting -> {
                if (sessionManager.isInitialized()) {
                    loadApplications()
                } else {
                    updateState { it.copy(step = PresenterState.PresenterStep.Idle) }
                }
            }
            is PresenterState.PresenterStep.LoadingError -> {
                // nothing to do
            }
            is PresenterState.PresenterStep.ApplicationLoaded -> {
                val step = state.step as PresenterState.PresenterStep.ApplicationLoaded
                resumeApplication(step.application, step.productName)
            }
            PresenterState.PresenterStep.Resuming -> loadLocalState()
            PresenterState.PresenterStep.JoiningInvitation -> {
                if (sessionManager.isInitialized()) {
                    loadLocalState()
                } else {
                    updateState { it.copy(step = PresenterState.PresenterStep.Idle) }
                }
            }
        }
    }

    /**
     * Returns false when no view is attached, since the messages come from view resources.
     * Messages are written into the state, which clears earlier ones, and the result is true only
     * when no message was set.
     */
    private fun validateInput(): Boolean {
        val view = view ?: return false
        if (state.isJoinApplicationSelected) {
            var inviteCodeErrorMessage: String? = null
            // An invite code must be exactly 7 characters; a null code counts as length 0 and
            // fails.
            if ((state.inviteCode ?: "").length != 7) {
                inviteCodeErrorMessage = view.getResourceString(au.com.afg.ntb.R.string.ntb_join_application_error_invite_code_length)
            }
            updateState { it.copy(inviteCodeError = inviteCodeErrorMessage) }
            return inviteCodeErrorMessage == null
        } else {
            var idErrorMessage: String? = null
            when {
                // The empty check comes first so an empty ID gets the "cannot be empty" message,
                // not the length message; a 5-character ID gets the length message.
                state.id.isNullOrEmpty() -> {
                    idErrorMessage = view.getResourceString(au.com.afg.R.string.mac_cannot_be_empty, view.getResourceString(au.com.afg.R.string.login_hint_mechanism))
                }
                state.id.orEmpty().length < 6 -> {
                    idErrorMessage = view.getResourceString(au.com.afg.R.string.mac_cannot_be_less_than_6_characters, view.getResourceString(au.com.afg.R.string.login_hint_mechanism))
                }
            }

            var passwordErrorMessage: String? = null
            if (state.password.isNullOrEmpty()) {
                passwordErrorMessage = view.getResourceString(au.com.afg.R.string.password_cannot_be_empty)
            }
            updateState {
                it.copy(idError = idErrorMessage, passwordError = passwordErrorMessage)
            }
            return idErrorMessage == null && passwordErrorMessage == null
        }
    }

    /**
     * In join mode this delegates to joinInvitation. Otherwise it validates the ID and password
     * and verifies them, and a successful sign-in leads to loadApplications.
     */
    override fun onSubmit() {
        val isJoin = state.isJoinApplicationSelected
        analytics.trackEvent(AnalyticsEvents.ResumeApplicationEvent(
                isJoin,
                state.applicationType
        ))

        if (isJoin) joinInvitation() else {
            view?.goBack()
            if (validateInput()) {
                // These null checks only matter if validation passed without a value; they log an
                // exception and stop without changing the step.
                val mac = state.id ?: run {
                    analytics.logException(IllegalStateException("mac cannot be null"))
                    return
                }
                val password = state.password ?: run {
                    analytics.logException(IllegalStateException("password cannot be null"))
                    return
                }

                // Submitting makes onAttach restart loadApplications if the presenter is recreated
                // while verification is running.
                updateState { it.copy(step = PresenterState.PresenterStep.Submitting) }
                analytics.setUserProperty(mac)

                val flow = userRepository.verifyAccount(mac, password) { _, _ -> false }
                        .observeOn(uiScheduler)
                // Every failure records a failed login and returns the form to Idle before the
                // error kind picks which message to show.
                flow.subscribe(onError = { e ->
                    analytics.trackEvent(MacAndPasswordLoginResultEvent(false))
                    updateState { it.copy(step = PresenterState.PresenterStep.Idle) }
                    if (errorHandler.isPinInvalid(e)) {
                        // An invalid PIN error clears the stored user data and accounts as well as
                        // showing the message below.
                        userRepository.clearAll()
                        userAccountRepository.clearAccounts()
                    }

                    val isTemporarilyLock = errorHandler.isMacLoginLocked(e)
                    val isPermanentlyLock = errorHandler.isMacLocked(e)

                    if (errorHandler.isCredentialsInvalid(e)) {
                        // Invalid credentials show an inline error twice and then the
                        // password-help screen. With retryCount at 0 it becomes 1, then 2, and on
                        // the third failure the check 2 > 1 holds, the count resets to 0 and
                        // showPasswordError runs.
                        if (retryCount > 1) {
                            retryCount = 0
                            view?.showPasswordError()
                        } else {
                            retryCount += 1
                            updateState {
                                it.copy(passwordError = errorHandler.getErrorMessage(e))
                            }
                        }
                    } else if (isTemporarilyLock || isPermanentlyLock) {
                        // A temporary lock passes true and a permanent lock false as
                        // showInvalidCredentialsError.
                        view?.showError(showInvalidCredentialsError = isTemporarilyLock, loginRetryCount = mac)
                    } else {
                        updateState {
                            it.copy(passwordError = errorHandler.getErrorMessage(e))
                        }
                    }
                }) {
                    analytics.trackEvent(MacAndPasswordLoginResultEvent(true))

                    when {
                        // A valid token after verification takes the existing-customer branch.
                        // Otherwise the applications are loaded.
                        sessionManager.isTokenValid() -> { showExistingCustomer() }
                        else -> {
                            loadApplications()
                        }
                    }
                }
            }
        }
    }

    /**
     * Retries whatever failed last: the invite join, the credential sign-in when no session exists
     * yet, or the application load when one does.
     */
    override fun onRetry() {
        if (state.isJoinApplicationSelected) {
            joinInvitation()
        } else if (!sessionManager.isInitialized()) {
            onSubmit()
        } else {
            loadApplications()
        }
    }

    override fun onRetryError() {
        restartAsExistingUser()
    }

    override fun onStartOver() {
        restartAsExistingUser()
    }

    override fun onDismiss() = exitApplication()

    override fun onCancelLogin() = exitApplication()

    override fun onAbandon() = exitApplication()

    override fun onLeave() = exitApplication()

    override fun onDecline() = exitApplication()

    override fun onNavigateAway() = exitApplication()

    override fun onRestartFlow() = restartAsExistingUser()

    override fun onReload() = loadApplications()

    override fun onIdChanged(id: String) = updateState { it.copy(id = id, idError = null) }

    override fun onInviteCodeChanged(inviteCode: String) = updateState { it.copy(inviteCode = inviteCode, inviteCodeError = null) }

    override fun onPasswordChanged(password: String) = updateState { it.copy(password = password, passwordError = null) }

    override fun onJointApplicantSelected(selected: Boolean) = updateState { it.copy(isJoinApplicationSelected = selected) }

    /**
     * Tokens are cleared and the user logged out on every back press. From a status screen it
     * returns to the Idle form; from any other step it closes the view.
     */
    override fun onBackPressed() {
        sessionManager.clearTokens()
        sessionManager.logout()

        if (state.step is PresenterState.PresenterStep.LoadingError) {
            updateState {
                it.copy(step = PresenterState.PresenterStep.Idle)
            }
        } else {
            view?.close()
        }
    }

    /**
     * Applies the optional reducer, then always pushes a full UiState to the attached view, if
     * there is one.
     */
    private fun updateState(l: ((PresenterState) -> PresenterState)? = null) {
        state = l?.invoke(state) ?: state
        // The status, expiry date and product name fields are filled only while the step is
        // LoadingError, and are null otherwise.
        val step = state.step as? PresenterState.PresenterStep.LoadingError

        view?.renderState(InviteView.UiState(
                jointApplicationSelected = state.isJoinApplicationSelected,
                forgotLoginEnabled = state.step == PresenterState.PresenterStep.Idle,
                nextEnabled = state.step == PresenterState.PresenterStep.Idle,
                id = state.id,
                idError = state.idError,
                password = state.password,
                passwordError = state.passwordError,
                inviteCode = state.inviteCode,
                inviteCodeError = state.inviteCodeError,
                showProgress = state.step.isSettled(),
                showApplicationStatus = step?.status,
                applicationExpiryDate = step?.expiryDate,
                productName = step?.productName
        ))
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        // A missing bundle or a value of another type leaves the current state unchanged. The
        // restored state is rendered later by onAttach.
        val savedState = bundle?.getSerializable(SAVED_STATE) as? PresenterState
        savedState?.run { state = this }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // The whole PresenterState, including the current step, is stored under SAVED_STATE so
        // onAttach can resume that step.
        outState.putSerializable(SAVED_STATE, state)
    }

    /**
     * Carries the status's string form as the exception message. It is used for unsupported
     * products, which report the UNKNOWN status.
     */
    class UnknownStatusException(status: NtbApplication.Status) : AppException(status.toString())

    /**
     * Also carries the status as its message. It is logged when a status or a local-state step has
     * no handling path.
     */
    class UnhandledStatusException(status: NtbApplication.Status) : AppException(status.toString())

    companion object {
        private const val SAVED_STATE = "saved_state"
        /**
         * The two application-type values that trackEvent maps to the "txn_" and "bsa_" prefixes,
         * and that handleJointApplicantError compares against.
         */
        private const val ONE_CLICK_TXN = "one_click_txn"
        private const val NTB_BSA = "ntb_bsa"
    }
}
