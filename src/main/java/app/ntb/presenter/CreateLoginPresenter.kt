/*
 * Runs a sign-up page where the user picks a login name (their email, or a separate ID) and a
 * password, checks them locally and against the repository, and submits them. User edits arrive
 * through the override callbacks, are stored in one immutable PresenterState, and are pushed into
 * three subjects. The debounced streams on those subjects run rule checks and remote checks and
 * write results back only while the value is still current. Every change passes through
 * updateState, which works out whether Next is enabled and renders the whole UiState. onAttach
 * subscribes the streams before loadPrimaryParty seeds the page, and submitting saves the party,
 * opens a session and then asks the view for its step state.
 */
package app.ntb.presenter

import analytics.AnalyticsTracker
import android.os.Bundle
import app.analytics5.AnalyticsEvents
import app.bindings.EmailPasswordView
import app.common.AppException
import app.error.MacErrorHandler
import app.ntb.data.NtbRepository
import app.reactive.toOptionalSingle
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.model.StringEditItem
import au.com.valrevan.banking.ntb.model.isValid
import au.com.valrevan.helper.validators.EmailValidator
import au.com.valrevan.helper.validators.MacIdEmailValidator
import au.com.valrevan.helper.validators.UsernameValidator
import au.com.valrevan.helper.validators.firstError
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.ntb.model.NtbPersonalInfo
import au.com.valrevan.widget.ToastHelper
import option.None
import option.Option
import option.option
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import validation.PasswordValidator
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * All state changes and rendering run on uiScheduler; only the debounce and validator mapping run
 * before the hop back to it.
 */
class CreateLoginPresenter(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val applicationIdSubject: reactive.subject.BehaviorSubject<String>,
    private val ntbServiceErrorHandlerImpl: MacErrorHandler,
    private val ntbRepository: NtbRepository,
    private val applicationResourceProvider: ApplicationResourceProvider
) : PagePresenter() {

    /**
     * Kept so loadPrimaryParty can tell, by data-class equality, whether anything has been entered
     * or restored yet.
     */
    private val initialState = PresenterState()
    private var state: PresenterState = initialState

    private val passwordValidator = PasswordValidator()

    private val macIdValidator = EmailValidator()

    private val emailValidator = MacIdEmailValidator()

    private val ruleValidator = UsernameValidator()

    /**
     * PublishSubjects drop values emitted before a subscriber exists, so the watch methods must
     * subscribe before anything calls onNext.
     */
    private val emailSubject: reactive.subject.PublishSubject<String> = reactive.subject.PublishSubject.create()

    private val macIdSubject: reactive.subject.PublishSubject<String> = reactive.subject.PublishSubject.create()

    private val passwordSubject: reactive.subject.PublishSubject<String> = reactive.subject.PublishSubject.create()

    /**
     * A true result (name available) maps to an Option built from null, meaning no error, and
     * false maps to the not-available message. On failure the shared error handler runs and an
     * Option wrapping an empty string is emitted instead of an error, so the outer stream keeps
     * running. isCheckingUsername is set on subscribe and cleared in doFinally, which also covers
     * disposal.
     */
    private fun checkUsernameAvailable(view: MvpView, username: String): Single<Option<String>> {
        return ntbRepository.checkUsername(username)
            .observeOn(uiScheduler)
            .doOnSubscribe { updateState { copy(isCheckingUsername = true) } }
            .doFinally { updateState { copy(isCheckingUsername = false) } }
            .map {
                option(
                    if (it) {
                        null
                    } else view.getResourceString(au.com.afg.ntb.R.string.create_mac_login_username_not_available)
                )
            }
            .onErrorReturn { errorHandler(it); option("") }
    }

    private fun resetPasswordState() {
        updateState { copy(errorState = PagePresenter.ErrorState.ERROR_STATE_NONE) }
    }

    /**
     * Fails with an AppException carrying the invalid username/password message when either value
     * is missing, so the chain in onBackClicked stops before the step state is requested.
     */
    private fun createNtbSession(view: EmailPasswordView): Completable {
        return (state.username to state.password?.value).let {
            if (it.first != null && it.second != null) {
                ntbRepository.createNtbSession(it.first!!, it.second!!)
            } else {
                Completable.error(
                    AppException(
                        view.getResourceString(au.com.afg.ntb.R.string.create_mac_login_invalid_username_password)
                    )
                )
            }
        }
    }

    /**
     * Deletes the draft for the current application id and marks the local state as a new joint
     * application. When the subscribe call yields a non-null result the method returns early. When
     * there is no application id, or the call yields null, the view is refreshed right away.
     */
    private fun submitUsername() {
        applicationIdSubject.getValue()?.run {
            val action = ntbRepository.deleteDraft(this)
                .andThen(ntbRepository.modifyLocalState {
                    it.copy(jointType = NtbLocalState.JointType.JOINT_NEW)
                }.ignoreElement())
                .observeOn(uiScheduler)
            action.subscribe(analytics, onError = { errorHandler(it) }) {
                hideProgressBar()
            }?.run { return }
        }
        hideProgressBar()
    }

    private fun hideProgressBar() {
        view?.refresh()
    }

    /**
     * Clears the progress bar and both checking flags before the message is shown, so a failed
     * request leaves the Next button's enabled state computable again.
     */
    private fun errorHandler(throwable: Throwable) {
        setProgressBarVisible(false)
        updateState { copy(isCheckingUsername = false, isCheckingPassword = false) }
        view?.run {
            showSnackBarMessage(ntbServiceErrorHandlerImpl.getErrorMessage(throwable), ToastHelper.ToastType.ERROR)
        }
    }

    private fun isPasswordSameAsUsername(password: String): Boolean {
        return when {
            password.isNotBlank() -> {
                state.email?.value.equals(password, ignoreCase = true) ||
                        state.username.equals(password, ignoreCase = true)
            }
            else -> false
        }
    }

    private fun clearProgressBar() {
        setProgressBarVisible(false)
    }

    /**
     * Despite handling the email, this re-runs password validation with the stored password, so
     * the same-as-username rule is rechecked after the email or ID value changes.
     */
    private fun restoreEmailFromState() {
        state.password?.value?.also { onMessageChanged(it) }
    }

    /**
     * If state still equals initialState, the page is seeded from the stored party. onToggled goes
     * first because it sets the flag the email check depends on and clears the ID. The email,
     * password and, when the email is not the login, the ID then go through the normal callbacks.
     * Otherwise (for example after a restore) the values already in state are pushed back into the
     * subjects, so they are validated again.
     */
    private fun loadPrimaryParty() {
        val action = ntbRepository.getParty()
            .observeOn(uiScheduler)
        action.subscribe(analytics, onError = { showLoadPageFailed() }) {
            when {
                // initial view creation
                state == initialState -> {
                    // setProgressBarVisible(false) in onAttach copies false over the default
                    // false, so the state still equals initialState and this branch is reached on
                    // first load.
                    onToggled(useEmailAsMacId = it.useEmailAsMacId)
                    it.ntbPersonalInfo?.emailAddress?.apply { onPageLoaded(this) }
                    it.password?.also { onMessageChanged(password = it) }
                    if (!it.useEmailAsMacId) {
                        it.username?.also { username -> onTitleChanged(macId = username) }
                    }
                }
                // state already filled in: re-validate the values entered so far
                state.useEmailAsMacId -> {
                    state.email?.value?.also { emailSubject.onNext(it) }
                    state.password?.value?.also { passwordSubject.onNext(it) }
                }
                else -> {
                    state.macId?.value?.also { macIdSubject.onNext(it) }
                    state.password?.value?.also { passwordSubject.onNext(it) }
                }
            }
        }
    }

    private fun setProgressBarVisible(visible: Boolean) {
        updateState { copy(isProgressBarVisible = visible) }
    }

    private fun showLoadPageFailed() {
        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
        updateState {
            copy(errorState = PagePresenter.ErrorState.ERROR_LOAD_PAGE_FAILED)
        }
    }

    /**
     * Writes the email, password, derived username and the email-as-login flag into the stored
     * party, creating empty personal info when none exists yet.
     */
    private fun updatePrimaryPartyInfo(): Completable {
        return ntbRepository.modifyParty {
            it.copy(
                ntbPersonalInfo = (it.ntbPersonalInfo ?: NtbPersonalInfo()).run {
                    copy(emailAddress = state.email?.value)
                },
                password = state.password?.value,
                username = state.username,
                useEmailAsMacId = state.useEmailAsMacId
            )
        }.ignoreElement()
    }

    /**
     * The only place state is replaced. Next is enabled only when the email is valid, the ID is
     * valid or not used, the password item is valid with all four rule flags true, and no progress
     * bar is showing. For example, a valid email with a password that fails only the repeat rule
     * keeps Next disabled.
     */
    private fun updateState(update: PresenterState.() -> PresenterState) {
        state = update(state)
        val emailValid = state.email.isValid()
        val macIdOrEmailValid = state.useEmailAsMacId || state.macId.isValid()
        val passwordValid = state.password.isValid() &&
                state.isPasswordLengthValid &&
                state.isPasswordRepeatRequirementValid &&
                state.isPasswordAphabeticValid &&
                state.isPasswordNonAphabeticValid
        val enable = emailValid && macIdOrEmailValid && passwordValid &&
                !state.isProgressBarVisible
        view?.render(
            EmailPasswordView.UiState(
                email = state.email,
                useEmailAsMacId = state.useEmailAsMacId,
                macId = state.macId,
                isCheckingUsername = state.isCheckingUsername,
                // Mac ID requirements (as they are changing)
                showValidationTicks = state.showMacIdValidationTicks,
                isMacIdMinLenValid = state.isMacIdMinLenValid,
                isMacIdMaxLenValid = state.isMacIdMaxLenValid,
                isMacId1AlphabeticValid = state.isMacId1AlphabeticValid,
                isMacIdNoSpecialCharValid = state.isMacIdNoSpecialCharValid,
                isMacIdNoConsecutiveSpacesValid = state.isMacIdNoConsecutiveSpacesValid,

                isCheckingPassword = state.isCheckingPassword,
                password = state.password,
                showPassword = state.showPassword,
                showHidePasswordBtnVisibility = state.showHidePasswordBtnVisibility,
                // password rules
                isPasswordLengthValid = state.isPasswordLengthValid,
                isPasswordRepeatRequirementValid = state.isPasswordRepeatRequirementValid,
                isPasswordAphabeticValid = state.isPasswordAphabeticValid,
                isPasswordNonAphabeticValid = state.isPasswordNonAphabeticValid,

                errorState = state.errorState,
                isProgressBarVisible = state.isProgressBarVisible,
                enableNextButton = enable
            )
        )
    }

    /**
     * Ticks are shown only while at least one rule fails. For example, ["rule_min_length"] shows
     * ticks with only the minimum-length flag false and the other four true.
     */
    private fun updateRuleStates(failingRules: List<String>) {
        updateState {
            // Mac ID requirements (as they are changing)
            copy(
                showMacIdValidationTicks = failingRules.isNotEmpty(),

                isMacIdMinLenValid = !failingRules.contains("rule_min_length"),
                isMacIdMaxLenValid = !failingRules.contains("rule_max_length"),
                isMacId1AlphabeticValid = !failingRules.contains("rule_must_have_chars"),
                isMacIdNoSpecialCharValid = !failingRules.contains("rule_forbidden_chars"),
                isMacIdNoConsecutiveSpacesValid = !failingRules.contains("rule_no_consecutive_space")
            )
        }
    }

    /**
     * After a 500 ms debounce, the validator is chosen by the current useEmailAsMacId flag and
     * only the first failing rule is kept.
     */
    private fun watchEmailChanges() {
        view?.run {
            emailSubject.debounce(500, TimeUnit.MILLISECONDS)
                .map { email ->
                    val error = (if (state.useEmailAsMacId) {
                        emailValidator
                    } else {
                        macIdValidator
                    }).getFailedRules(email).firstError()
                    (email to error)
                }
                .observeOn(uiScheduler)
                .flatMapCompletable {
                    val (email, error) = it
                    // Only an email that passes and is also the login name is checked for
                    // availability. Results are written only if the email still equals the state
                    // value, because flatMapCompletable lets older checks finish after newer
                    // input.
                    if (error == null && state.useEmailAsMacId) {
                        // Email
                        checkUsernameAvailable(this, email)
                            .doOnSuccess {
                                if (email == state.email?.value) {
                                    updateState { copy(email = StringEditItem(email, it.get())) }
                                    restoreEmailFromState()
                                }
                            }.ignoreElement()
                    } else {
                        // Local-only path: the rule error, or null, is stored directly, and the
                        // password is rechecked only when the email passed.
                        if (email == state.email?.value) {
                            updateState { copy(email = StringEditItem(email, error)) }
                            if (error == null) {
                                restoreEmailFromState()
                            }
                        }
                        Completable.complete()
                    }
                }.run { subscribe(analytics, onError = { errorHandler(it) }) }
        }
    }

    private fun watchMacIdChanges() {
        view?.run {
            macIdSubject.debounce(500, TimeUnit.MILLISECONDS)
                .map {
                    // Keeps every failing rule name, not just the first, because updateRuleStates
                    // shows one tick per rule.
                    val failingRules = ruleValidator.getFailedRules(it).map { it.ruleName }
                    (it to failingRules)
                }
                .observeOn(uiScheduler)
                .flatMapCompletable {
                    val (macId, failingRules) = it
                    updateRuleStates(failingRules)
                    // The remote availability check runs only when no rule fails. As with the
                    // email stream, a result is applied only if the ID has not changed meanwhile.
                    if (failingRules.isEmpty()) {
                        // MacID
                        checkUsernameAvailable(this, macId)
                            .doOnSuccess {
                                if (macId == state.macId?.value) {
                                    updateState { copy(macId = StringEditItem(macId, it.get())) }
                                    restoreEmailFromState()
                                }
                            }.ignoreElement()
                    } else {
                        if (state.macId?.value == macId) {
                            // While rules fail, the ID keeps its text with an empty error string,
                            // and the ticks carry the detail.
                            updateState { copy(macId = StringEditItem(macId, "")) }
                        }
                        Completable.complete()
                    }
                }.run { subscribe(analytics, onError = { errorHandler(it) }) }
        }
    }

    /**
     * switchMapSingle disposes of the check for an older password when a newer one arrives. Each
     * result is paired with the password it was made for, and a failed check becomes None after
     * the error handler runs.
     */
    private fun watchPasswordChanges() {
        view?.run {
            val passwordResponse = passwordSubject.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .switchMapSingle { password ->
                    // Each response is paired with the password it was checked for
                    ntbRepository.checkPassword(password = password)
                        .observeOn(uiScheduler)
                        .doOnSubscribe { updateState { copy(isCheckingPassword = true) } }
                        .doFinally { updateState { copy(isCheckingPassword = false) } }
                        .toOptionalSingle()
                        .observeOn(uiScheduler)
                        .onErrorReturn { errorHandler(it); None }
                        .map { result -> (password to result) }
                }
            passwordResponse.subscribe(analytics, onError = { errorHandler(it) }) {
                val (password, response) = it.let {
                    val (password, response) = it
                    password to response.get()
                }
                // A result is applied only if it is present and its password still equals the
                // state value. A valid result clears the error; otherwise the message of the first
                // violation becomes the error.
                response?.takeIf { password == state.password?.value }?.let {
                    updateState {
                        copy(
                            isCheckingPassword = false,
                            password = StringEditItem(
                                this.password?.value ?: password,
                                when {
                                    it.isValid == true -> { null }
                                    else -> { it.violations.first().message }
                                }
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The order matters: streams are subscribed before loadPrimaryParty feeds the subjects, and
     * updateState { state } renders the current, possibly restored, state even though it is
     * unchanged.
     */
    override fun onAttach(view: EmailPasswordView) {
        super.onAttach(view)
        AnalyticsEvents.trackTransactionEvents(analytics,
            applicationResourceProvider.getLookupResult(view.stepInfo, "create_login")
        )
        setProgressBarVisible(false)
        updateState { state }
        watchEmailChanges()
        watchMacIdChanges()
        watchPasswordChanges()
        loadPrimaryParty()
    }

    override fun onStart() {
        submitUsername()
    }

    override fun onActionClicked() {
        // The local-state update is fire-and-forget; nothing waits on it before the view
        // continues.
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "joint_overlay_animation_next", view)
        ntbRepository.modifyLocalState { it.copy(isJointOverlayNext = true) }.observeOn(uiScheduler).subscribe()
    }

    override fun onRefresh() {
        view?.also {
            // Only flips password visibility; the rule flags and errors are left as they are.
            updateState {
                copy(
                    showPassword = !showPassword
                )
            }
        }
    }

    /**
     * Receives the email. The previous error is kept until the debounced check replaces it, so a
     * stale error can show for up to 500 ms.
     */
    override fun onPageLoaded(email: String) {
        emailSubject.onNext(email)
        updateState {
            copy(
                email = StringEditItem(email, this.email?.error)
            )
        }
    }

    /**
     * Shows the progress bar, which also disables Next through updateState. It then saves the
     * party, creates the session and requests the view's step state, and doOnTerminate hides the
     * bar on success or failure.
     */
    override fun onBackClicked() {
        view?.also {
            AnalyticsEvents.trackEvent(analytics, applicationResourceProvider,
                "create_login_next", view,
                AnalyticsEvents.emailAsMacIdParams(state.useEmailAsMacId)
            )

            setProgressBarVisible(true)
            val action = updatePrimaryPartyInfo()
                .andThen(createNtbSession(it))
                .observeOn(uiScheduler)
                .andThen(it.getStepState())
                .doOnTerminate { clearProgressBar() }
            action.subscribe(analytics, onError = {
                errorHandler(it)
            })
        }
    }

    override fun onNextClicked() {
        submitUsername()
    }

    /**
     * Receives the ID value. Like the email, it keeps its last error until the debounced rule and
     * availability checks finish.
     */
    override fun onTitleChanged(macId: String) {
        macIdSubject.onNext(macId)
        updateState { copy(macId = StringEditItem(macId, this.macId?.error)) }
    }

    /**
     * Receives the password and does nothing without a view. Only a password that passes all four
     * local rules and differs from the login name is sent for the remote check. Failing rules give
     * an empty error string without a remote call, and a match with the login name gives the
     * resource message.
     */
    override fun onMessageChanged(password: String) {
        view?.also { view ->
            val hasValidLengthResult = passwordValidator.hasValidLength(password)
            val hasNoRepeatedChars = passwordValidator.hasNoRepeatedRun(password)
            val hasEnoughLetters = passwordValidator.hasEnoughLetters(password)
            val hasNonLetter = passwordValidator.hasNonLetter(password)
            val passwordSameAsUsername = isPasswordSameAsUsername(password)
            val allPwRulesValid = hasValidLengthResult && hasNoRepeatedChars && hasEnoughLetters && hasNonLetter
            val pwError = when {
                allPwRulesValid && !passwordSameAsUsername -> {
                    passwordSubject.onNext(password)
                    null
                }
                allPwRulesValid && passwordSameAsUsername -> {
                    view.getResourceString(au.com.afg.ntb.R.string.create_mac_login_password_same_as_username)
                        ?: ""
                }
                else -> ""
            }

            updateState {
                copy(
                    password = StringEditItem(password, pwError),
                    showHidePasswordBtnVisibility = password.isNotEmpty(),
                    // Password rules
                    isPasswordLengthValid = hasValidLengthResult,
                    isPasswordRepeatRequirementValid = hasNoRepeatedChars,
                    isPasswordAphabeticValid = hasEnoughLetters,
                    isPasswordNonAphabeticValid = hasNonLetter
                )
            }
        }
    }

    /**
     * Clears the ID and pushes the current email again, so it is rechecked with the validator
     * chosen for the new mode and, when it is the login, for availability.
     */
    override fun onToggled(useEmailAsMacId: Boolean) {
        view?.also {
            updateState {
                copy(
                    useEmailAsMacId = useEmailAsMacId,
                    macId = null
                )
            }
            state.email?.value?.also { emailSubject.onNext(it) }
        }
    }

    /**
     * Clears the load-failed error before reloading; a second failure sets it again through
     * showLoadPageFailed.
     */
    override fun onErrorRetry() {
        resetPasswordState()
        loadPrimaryParty()
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        // The state is replaced only when the bundle holds a PresenterState under the key;
        // otherwise it stays as it is.
        val presenterState = savedInstanceState?.getSerializable(SAVED_STATE_KEY) as? PresenterState
        if (presenterState != null) {
            state = presenterState
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable(SAVED_STATE_KEY, state)
    }

    /**
     * Immutable snapshot of the page, saved whole into the instance-state bundle. The rule flags
     * start false, so Next stays disabled until each rule has been checked.
     */
    data class PresenterState(
        val email: StringEditItem? = null,
        val useEmailAsMacId: Boolean = true,
        val macId: StringEditItem? = null,
        val isCheckingUsername: Boolean = false,
        // Mac ID requirements (as they are changing)
        val showMacIdValidationTicks: Boolean = false,
        val isMacIdMinLenValid: Boolean = false,
        val isMacIdMaxLenValid: Boolean = false,
        val isMacId1AlphabeticValid: Boolean = false,
        val isMacIdNoSpecialCharValid: Boolean = false,
        val isMacIdNoConsecutiveSpacesValid: Boolean = false,

        // password state
        val isCheckingPassword: Boolean = false,
        val password: StringEditItem? = null,
        val showPassword: Boolean = false,
        val showHidePasswordBtnVisibility: Boolean = false,
        // password rules
        val isPasswordLengthValid: Boolean = false,
        val isPasswordRepeatRequirementValid: Boolean = false,
        val isPasswordAphabeticValid: Boolean = false,
        val isPasswordNonAphabeticValid: Boolean = false,

        val errorState: PagePresenter.ErrorState = PagePresenter.ErrorState.ERROR_STATE_NONE,
        val isProgressBarVisible: Boolean = false,
        val enableNextButton: Boolean = false
    ) : Serializable {
        /**
         * The login name follows the mode: the email's value when the email is the login,
         * otherwise the ID's value, and null when that item is missing.
         */
        val username: String?
            get() = if (useEmailAsMacId) {
                email?.value
            } else {
                macId?.value
            }
    }

    companion object {
        private const val SAVED_STATE_KEY = "saved_state"
    }

}
