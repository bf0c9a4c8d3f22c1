/*
 * Runs a setup flow as a numbered step held in the state subject, starting at 1. Entering a PIN,
 * choosing about biometrics or answering the location prompt each finish their async work on the
 * UI scheduler and then call incrementState. observeState, subscribed in onAttach, reacts to each
 * new step by asking the view for the next screen. Step 4 fetches the two-factor status and
 * chooses between a message, the dashboard and a logout error. The step is saved to and restored
 * from the instance bundle.
 */
package pinsetup

import app.account.UserAccountManager
import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import au.com.afg.R
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import app.auth.UserRepository
import auth.errors.ErrorMessageHandler
import app.location.LocationConsent
import app.analytics.login.BiometricsSetupApprovedEvent
import app.analytics.login.BiometricsSetupNotSupportedEvent
import app.analytics.login.BiometricsSetupRejectedEvent
import jalsalio.LocationPermissionAcceptEvent
import jalsalio.LocationPermissionDenyEvent
import jalsalio.LocationPermissionSkipEvent
import jalsalio.LocationPermissionViewEvent
import app.util.LocationPermissionHelper
import app.common.PinValidator
import analytics.pin.PinSetUpEvents
import app.logout.AppView
import app.reactive.SwallowingSingleObserver
import app.reactive.toSingle
import app.reactive.requireValue
import app.twofa.repository.TwoFaRepository
import app.ui.labels.TwoFaLabels

class PinSetupPresenter(
    private val mUserModel: UserRepository,
    private val userAccountRepository: UserAccountManager,
    private val mTwoFaRepository: TwoFaRepository,
    private val mUiScheduler: io.reactivex.Scheduler,
    private val mErrorHandler: ErrorMessageHandler,
    private val analytics: AnalyticsTracker,
    private val mPinSetupUtil: PinValidator,
    private val locationPermissionRepository: LocationConsent
) : BasePinSetupPresenter() {

    /**
     * Only incrementState and restoreInstanceState push values, and createDefault guarantees a
     * value for requireValue to read.
     */
    val state: reactive.subject.BehaviorSubject<Long> = reactive.subject.BehaviorSubject.createDefault(STATE_ENTER_PIN)

    init {
        // Tracked once per presenter instance, at construction.
        analytics.trackScreenView(PinSetUpEvents.PinSetUpEvent())
    }

    override fun enableLoginWithBiometrics() {
        analytics.trackEvent(BiometricsSetupApprovedEvent())
        // Enabling, disabling and skipping all advance the step the same way once the change
        // completes; they differ only in the event tracked and the biometric choice stored.
        mUserModel.enableBiometric()
            .observeOn(mUiScheduler)
            .subscribe(analytics) { incrementState() }
    }

    override fun disableLoginWithBiometrics() {
        analytics.trackEvent(BiometricsSetupRejectedEvent())
        mUserModel.disableBiometric()
            .observeOn(mUiScheduler)
            .subscribe(analytics) { incrementState() }
    }

    override fun skipSetup() {
        analytics.trackEvent(BiometricsSetupNotSupportedEvent())
        mUserModel.disableBiometric()
            .observeOn(mUiScheduler)
            .subscribe(analytics) { incrementState() }
    }

    override fun handlePinSetupResult(success: Boolean?) {
        // Null is treated like false: the stored user data is cleared and the default account's id
        // is passed to hasAccount. In every case the view then navigates back.
        if (success != true) {
            mUserModel.clearAll()
            val id = userAccountRepository.getDefaultAccount().id
            userAccountRepository.hasAccount(id)
        }
        view?.navigateBack()
    }

    override fun declineLocationPermission() {
        analytics.trackEvent(LocationPermissionDenyEvent())
        // Declining and dismissing both store no consent; only the analytics event differs.
        locationPermissionRepository.setConsentGiven(false)
        locationPermissionRepository.dismissLocationHint()
            .observeOn(mUiScheduler)
            .subscribe(analytics) { incrementState() }
    }

    override fun acceptLocationPermission() {
        analytics.trackEvent(LocationPermissionAcceptEvent())
        locationPermissionRepository.setConsentGiven(true)
        locationPermissionRepository.dismissLocationHint()
            .observeOn(mUiScheduler)
            .subscribe(analytics) { incrementState() }
    }

    override fun dismissLocationPermission() {
        analytics.trackEvent(LocationPermissionSkipEvent())
        locationPermissionRepository.setConsentGiven(false)
        locationPermissionRepository.dismissLocationHint()
            .observeOn(mUiScheduler)
            .subscribe(analytics) { incrementState() }
    }

    override fun onPinEntered(pin: String) {
        // 4 is the only result that submits the PIN, and 0 only hides loading. 1, 2, 3 and 5 show
        // the matching error text, and any other value does nothing.
        when (mPinSetupUtil.verifyPin(pin)) {
            0 -> view?.hideLoading()
            1 -> showPinError(R.string.enter_pin_error_repeated_numbers)
            2 -> showPinError(R.string.enter_pin_error_sequential_numbers)
            3 -> showPinError(R.string.enter_pin_error_mismatch_pins)
            4 -> submitPin(pin)
            5 -> showPinError(R.string.enter_pin_error_something_went_wrong)
        }
    }

    private fun loadUserTwoFaStatus() {
        view?.refresh()
        // The event is tracked before the switch to the UI scheduler, and doFinally dismisses the
        // dialog after either success or error.
        val finalStep = mUserModel.getUserTwoFaStatus()
            .doOnSuccess { analytics.trackEvent(TwoFaLabels.TwoFaStatusEvent(it)) }
            .observeOn(mUiScheduler)
            .doFinally { view?.dismissDialog() }
        // The checks run in order, so a status that is both a known device and two-factor enabled
        // shows the message, not the dashboard. Every success branch then moves step 4 to 5; an
        // error shows the logout error and leaves the step at 4.
        finalStep.subscribe(onError = { view?.showLogoutError() }) { userTwoFaStatus ->
            if (mUserModel.isKnownDevice(userTwoFaStatus)) {
                mTwoFaRepository.setTwoFaFlowStarted()
                view?.showMessage(userTwoFaStatus)
            } else if (mUserModel.isTwoFaEnabled(userTwoFaStatus)) {
                openDashboard()
            } else if (mUserModel.isSecurityQuestionSet(userTwoFaStatus)) {
                view?.showLogoutError()
            } else {
                view?.showLogoutError()
            }
            incrementState()
        }
    }

    private fun showPinError(messageRes: Int) {
        view?.let {
            it.showError(it.getResourceString(messageRes))
        }
    }

    private fun submitPin(pin: String) {
        mUserModel.savePin(pin)
            .observeOn(mUiScheduler)
            .subscribe(object : SwallowingSingleObserver<Boolean>(analytics) {
                override fun onSuccess(t: Boolean) {
                    incrementState()
                }

                override fun onError(e: Throwable) {
                    // The base observer handles the error first, then the view shows the error
                    // handler's message; the step does not advance.
                    super.onError(e)
                    view?.showError(mErrorHandler.getErrorMessage(e))
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    // The subscription is handed to addToComposite instead of being kept here.
                    addToComposite(d)
                }
            })
    }

    private fun observeState() {
        // Each step value picks the view action: 1 clears the PIN fields, 2 offers biometrics or
        // skips to 3 when none is available, 3 may show the location prompt, 4 starts the
        // two-factor check and 5 does nothing.
        state.observeOn(mUiScheduler).subscribe(analytics) { currentState ->
            when (currentState) {
                1L -> view?.clearFields()
                2L -> view?.let {
                    if (mUserModel.isBiometricAvailable()) {
                        it.setUpWithBiometric()
                    } else {
                        incrementState()
                    }
                }
                3L -> view?.let { currentView ->
                    if (!currentView.isNetworkAvailable()) {
                        val context = currentView.context
                        val hasPermission = LocationPermissionHelper.isLocationGranted(context)
                        // Below API 23, or when location is already granted, the prompt is
                        // allowed; otherwise the view's hasPermissions result decides.
                        val canRequest = if (Build.VERSION.SDK_INT >= 23 && !hasPermission) {
                            currentView.hasPermissions(LocationPermissionHelper.locationPermissions())
                        } else {
                            true
                        }
                        // Show the prompt only when the hint is due and the permission can still be requested
                        io.reactivex.Single.zip(
                            locationPermissionRepository.observeShowHint(),
                            canRequest.toSingle(),
                            io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean> { t, u -> t && u }
                        )
                            .observeOn(mUiScheduler)
                            .subscribe(analytics, onError = { incrementState() }) { showPrompt ->
                                if (showPrompt) {
                                    // A false result, or an error from either source, moves the
                                    // flow on to step 4 without showing the prompt.
                                    analytics.trackEvent(LocationPermissionViewEvent())
                                    view?.showSuccess()
                                } else {
                                    incrementState()
                                }
                            }
                    }
                }
                4L -> beginTwoFaCheck()
                5L -> {}
                else -> IllegalStateException("State $state unknown")
            }
        }
    }

    private fun beginTwoFaCheck() {
        // The dialog shown here is dismissed in the doFinally of loadUserTwoFaStatus.
        view?.showLoading()
        loadUserTwoFaStatus()
    }

    private fun openDashboard() {
        view?.let {
            // The current screen is finished before the dashboard intent is started.
            it.finishScreen()
            it.startIntent(DashboardActivity.createIntent(it.context))
        }
    }

    // Steps through the setup flow: PIN, biometrics, location permission, two-factor check, done
    private fun incrementState() {
        // Each step maps to the next one. For example, 3 becomes 4, and emitting 4 makes
        // observeState start the two-factor check. Advancing from 5 or from an unknown value
        // throws.
        val nextState = when (val current = state.requireValue()) {
            1L -> 2L
            2L -> 3L
            3L -> 4L
            4L -> 5L
            5L -> throw IllegalStateException("Not state after 5")
            else -> throw IllegalStateException("state $current not known")
        }
        state.onNext(nextState)
    }

    override fun onAttach(view: AppView) {
        // observeState starts after super.onAttach, and the subject replays the current step to it
        // at once.
        super.onAttach(view)
        observeState()
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        if (savedInstanceState != null) {
            // The saved step replaces the current one; without a saved bundle the flow keeps its
            // current step.
            state.onNext(savedInstanceState.getLong("argState"))
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // Stored under the same key that restoreInstanceState reads.
        outState.putLong("argState", state.requireValue())
    }

    companion object {
        private const val STATE_ENTER_PIN = 1L
    }
}
