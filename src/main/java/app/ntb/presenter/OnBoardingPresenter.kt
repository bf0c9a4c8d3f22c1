/*
 * Drives the onboarding after PIN setup as a linear sequence of numbered steps held in a
 * BehaviorSubject. incrementState moves to the next step, and observeState reacts to each emitted
 * step on the UI scheduler with one view action. The PIN is checked locally by pinSetupUtil and
 * saved to the server only for the SERVER_SYNC_ERROR code. Biometrics and MFA failures move the
 * flow on, MFA completion jumps to the dashboard, and the 2FA step routes by a status that is
 * fetched once and cached. The current step and that status survive recreation through the saved
 * Bundle.
 */
package app.ntb.presenter

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsTracker
import analytics.pin.PinSetUpEvents
import app.ui.labels.TwoFaLabels
import app.account.UserAccountManager
import app.auth.UserRepository
import app.common.PinValidator
import app.injector.LogoutErrorView
import app.location.LocationConsent
import app.mfa.MfaRepository
import app.reactive.requireValue
import app.token.TokenProvider
import app.twofa.repository.TwoFaRepository
import app.util.BiometricAvailability
import au.com.afg.R
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import au.com.valrevan.whatsnew.model.WhatsNewItem
import auth.errors.ErrorMessageHandler
import jalsalio.LocationPermissionDenyEvent
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import whatsnew.data.WhatsNewRepository
import java.io.Serializable

internal class OnBoardingPresenter(
    private val context: Context,
    private val userModel: UserRepository,
    private val whatsNewRepository: WhatsNewRepository,
    private val locationPermissionRepository: LocationConsent,
    private val userAccountRepository: UserAccountManager,
    private val rsaRepository: TokenProvider,
    private val mfaRepository: MfaRepository,
    private val twoFaRepository: TwoFaRepository,
    private val uiScheduler: Scheduler,
    private val errorHandler: ErrorMessageHandler,
    private val analytics: AnalyticsTracker,
    private val pinSetupUtil: PinValidator
) : TaxFileNumberPresenter() {

    /**
     * Because a BehaviorSubject replays its latest step, a subscriber added in onAttach acts at
     * once on the current step.
     */
    val state: BehaviorSubject<Long> = BehaviorSubject.createDefault(STATE_ENTER_PIN)

    /**
     * The state field is copied from the subject only in saveInstanceState, so between saves the
     * subject holds the current step.
     */
    var onBoardingState = OnBoardingState(state.requireValue())

    companion object {
        // Steps of the onboarding flow, in the order they are visited
        private const val STATE_ENTER_PIN = 1L
        private const val STATE_SHOW_LOADER = 2L
        private const val STATE_BIOMETRICS = 3L
        private const val STATE_MFA_SCREEN = 4L
        private const val STATE_TWO_FA_SCREEN = 5L

        // Results of the PIN validation
        private const val NO_ERROR = 0
        private const val REPEATED_NUMBER_ERROR = 1
        private const val SEQUENTIAL_NUMBER_ERROR = 2
        private const val MISMATCHED_ERROR = 3
        private const val SERVER_SYNC_ERROR = 4
        private const val GENERIC_ERROR = 5
    }

    /**
     * Serializable so it can go into the Bundle. A cached twoFaStatus lets a restored presenter
     * route without fetching again.
     */
    data class OnBoardingState(
        val state: Long,
        val twoFaStatus: String? = null
    ) : Serializable

    init {
        // Tracked once per presenter instance, at construction.
        analytics.trackScreenView(PinSetUpEvents.PinSetUpEvent())
    }

    override fun onAttach(view: LogoutErrorView) {
        super.onAttach(view)
        subscribe(
            input = rsaRepository.updateToken(view.getActivity()),
            analytics
        )
        // Subscribed after super.onAttach, so the replayed step can act on the attached view.
        observeState()
    }

    /**
     * Back does not return to an earlier step. It marks What's New as seen, declines location, and
     * advances, so step 1 becomes step 2.
     */
    override fun onBack() {
        markWhatsNewSeen()
        requestLocationPermission()
        incrementState()
    }

    private fun requestLocationPermission() {
        analytics.trackEvent(LocationPermissionDenyEvent())
        // Consent is recorded as not given before the hint is dismissed.
        locationPermissionRepository.setConsentGiven(false)
        subscribe(
            input = locationPermissionRepository.dismissLocationHint(),
            analytics,
            skipComposite = true
        )
    }

    private fun markWhatsNewSeen() {
        // Collects the ids of every listed item and marks them all seen in one call.
        val tracked = whatsNewRepository.getWhatsNewList()
            .map { whatsNewList: List<WhatsNewItem> -> whatsNewList.map { it.id } }
            .flatMapCompletable(whatsNewRepository::markWhatsNewAsSeen)
        subscribe(
            input = tracked,
            analytics,
            skipComposite = true
        )
    }

    override fun onContinue() {
        incrementState()
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // Syncs the current step into the saved state while keeping any cached twoFaStatus.
        onBoardingState = onBoardingState.copy(state = state.requireValue())
        outState.putSerializable("saved_state", onBoardingState)
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        (bundle?.getSerializable("saved_state") as? OnBoardingState)?.let { safeState ->
            onBoardingState = safeState
            // Pushing the saved step makes observeState rerun that step's action. A missing or
            // wrongly typed entry leaves the state untouched.
            state.onNext(safeState.state)
        }
    }

    override fun setApplicationId(pin: String) {
        // The when has no else, so a code outside 0 to 5 does nothing. For example, 2 shows the
        // sequential-numbers message.
        when (pinSetupUtil.verifyPin(pin)) {
            NO_ERROR -> view?.showDialog()
            REPEATED_NUMBER_ERROR -> showErrorResource(
                resId = R.string.enter_pin_error_repeated_numbers
            )
            SEQUENTIAL_NUMBER_ERROR -> showErrorResource(
                resId = R.string.enter_pin_error_sequential_numbers
            )
            MISMATCHED_ERROR -> showErrorResource(
                resId = R.string.enter_pin_error_mismatch_pins
            )
            // This code sends the PIN to the server instead of showing an error.
            SERVER_SYNC_ERROR -> verifyPinWithServer(pin)
            GENERIC_ERROR -> showErrorResource(
                resId = R.string.enter_pin_error_something_went_wrong
            )
        }
    }

    private fun verifyPinWithServer(pin: String) {
        // observeOn keeps both callbacks on the UI scheduler. Success advances the step, and an
        // error shows the handler's message as the title.
        subscribe(
            input = userModel.savePin(pin).observeOn(uiScheduler),
            analytics,
            onError = {
                view?.showTitle(title = errorHandler.getErrorMessage(it))
            },
            onSuccess = {
                incrementState()
            }
        )
    }

    private fun showErrorResource(resId: Int) {
        // With no view attached, the message is dropped.
        view?.let { safeView ->
            safeView.showTitle(title = safeView.getResourceString(resId))
        }
    }

    override fun setTermsAccepted(termsAccepted: Boolean?) {
        // Both false and null count as not accepted. The view navigates back in either case.
        if (termsAccepted != true) {
            userModel.clearAll()
            val accountId = userAccountRepository.getDefaultAccount().id
            userAccountRepository.hasAccount(accountId)
        }
        view?.navigateBack()
    }

    private fun navigateToDashboard() {
        view?.let { safeView ->
            safeView.hideProgress()
            safeView.startScreen(
                intent = DashboardActivity.createIntent(safeView.getContext(), showLoader = false)
            )
        }
    }

    private fun observeState() {
        subscribe(
            input = state.observeOn(uiScheduler),
            analytics,
            onNext = { nextState ->
                when (nextState) {
                    STATE_ENTER_PIN -> view?.finishScreen()
                    STATE_SHOW_LOADER -> view?.showProgress()
                    // On a device that can't authenticate, step 3 moves straight to 4 with no user
                    // input.
                    STATE_BIOMETRICS -> if (BiometricAvailability.canAuthenticate(context)) {
                        checkUserSession()
                    } else {
                        incrementState()
                    }
                    STATE_MFA_SCREEN -> startMfa()
                    STATE_TWO_FA_SCREEN -> startTwoFaFlow()
                    else -> IllegalStateException("State $state unknown")
                }
            }
        )
    }

    private fun startTwoFaFlow() {
        // A cached status, from an earlier fetch or a restored Bundle, skips the network call.
        if (onBoardingState.twoFaStatus != null) {
            routeByTwoFaStatus()
        } else {
            view?.hideKeyboard()
            subscribe(
                input = userModel.getUserTwoFaStatus()
                    .doOnSuccess {
                        // Logged on success, before the switch to the UI scheduler.
                        analytics.trackEvent(TwoFaLabels.TwoFaStatusEvent(it))
                    }
                    .observeOn(uiScheduler)
                    .doFinally {
                        // doFinally dismisses the view after either success or error.
                        view?.dismiss()
                    },
                analytics,
                onSuccess = { twoFaStatus: String ->
                    onBoardingState = onBoardingState.copy(twoFaStatus = twoFaStatus)
                    routeByTwoFaStatus()
                },
                onError = {
                    view?.showLogoutError()
                }
            )
        }
    }

    private fun startMfa() {
        // With no view attached, nothing starts and the flow stays at this step.
        view?.let { safeView ->
            safeView.hideKeyboard()
            subscribe(
                input = mfaRepository.getDeviceVerificationActivityId(
                    independentReservationId = rsaRepository.getToken(),
                    otpActionUrl = safeView.getResourceString(R.string.mfa_app_name)
                ).observeOn(uiScheduler),
                analytics,
                onError = {
                    incrementState()
                },
                onComplete = {
                    safeView.dismiss()
                    navigateToDashboard()
                }
            )
        }
    }

    /**
     * The step advances here only on error. After a successful enable the view gets onReady, and
     * advancing is left to a later onContinue or onBack.
     */
    private fun checkUserSession() {
        subscribe(
            input = userModel.enableBiometric()
                .observeOn(uiScheduler),
            analytics,
            onError = {
                incrementState()
            },
            onComplete = {
                view?.onReady()
            })
    }

    private fun routeByTwoFaStatus() {
        // The first matching check wins, so a status that passes isKnownDevice never reaches
        // hasAccount. The last two branches both show the logout error.
        onBoardingState.twoFaStatus?.let { twoFaStatus: String ->
            when {
                userModel.isKnownDevice(twoFaStatus) -> {
                    twoFaRepository.setTwoFaFlowStarted()
                    view?.showMessage(twoFaStatus)
                }
                userModel.hasAccount(twoFaStatus) -> navigateToDashboard()
                userModel.isSecurityQuestionSet(twoFaStatus) -> view?.showLogoutError()
                else -> view?.showLogoutError()
            }
        }
    }


    /**
     * Each step leads to exactly one next step, so step 3 becomes 4. Calling this at step 5 or at
     * an unknown value throws synchronously.
     */
    private fun incrementState() {
        state.onNext(
            when (state.requireValue()) {
                STATE_ENTER_PIN -> STATE_SHOW_LOADER
                STATE_SHOW_LOADER -> STATE_BIOMETRICS
                STATE_BIOMETRICS -> STATE_MFA_SCREEN
                STATE_MFA_SCREEN -> STATE_TWO_FA_SCREEN
                STATE_TWO_FA_SCREEN -> throw IllegalStateException("No state after $STATE_TWO_FA_SCREEN")
                else -> throw IllegalStateException("state ${state.requireValue()} not known")
            }
        )
    }

}
