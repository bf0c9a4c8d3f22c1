/*
 * Presenter for a PIN and biometric sign-in screen. It attaches to a PaymentFormView, records the
 * screen view, shows a message that depends on device support and can start biometric login at
 * once. Each completed action (PIN login, biometric login, PIN change, biometric setup or location
 * choice) ends in runLoginFlow, which picks the next view state from an ordered list of checks.
 * The view and the disposable composite come from AnnouncementPresenter, and every subscription
 * below hands its disposable to that composite. Successful logins also schedule a delayed
 * terms-and-conditions screen.
 */
package app.login

import analytics.AnalyticsTracker
import app.account.UserAccountManager
import app.analytics.login.BiometricLoginResultEvent
import app.analytics.login.BiometricsOnboardingScreenEvent
import app.analytics.login.BiometricsSetupApprovedEvent
import app.analytics.login.BiometricsSetupNotSupportedEvent
import app.analytics.login.BiometricsSetupRejectedEvent
import app.analytics.login.LoginPinForgottenPinEvent
import app.analytics.login.LoginPinSignInAsSomeoneElseEvent
import app.analytics.login.LoginScreenEvent
import app.analytics.login.PinLoginResultEvent
import app.announcement.AnnouncementRepository
import app.auth.UserRepository
import app.session.NewPasswordRequiredThrowable
import app.cards2.InAppCardRepository
import app.location.LocationConsent
import app.location.analytics.LocationPermissionAcceptEvent
import app.location.analytics.LocationPermissionDenyEvent
import app.location.analytics.LocationPermissionSkipEvent
import app.location.analytics.LocationPermissionViewEvent
import app.location.permission.AnnouncementPresenter
import app.navigation.IntentFactory
import app.reactive.SwallowingSingleObserver
import app.reactive.toSingle
import app.resources.LaunchTracker
import au.com.afg.R
import auth.errors.ErrorMessageHandler
import com.valrevan.service.api.exception.AccountLockedThrowable
import com.valrevan.service.api.exception.CorruptedSessionMacServiceThrowable
import com.valrevan.service.api.exception.OnSessionCorruptedThrowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith
import option.Option
import view.PaymentFormView
import java.util.concurrent.TimeUnit

class PinLoginPresenter(private val userModel: UserRepository,
                        private val userAccountRepository: UserAccountManager,
                        private val uiScheduler: Scheduler,
                        private val errorHandler: ErrorMessageHandler,
                        private val analytics: AnalyticsTracker,
                        private val androidPayRepository: InAppCardRepository,
                        private val pinLoginEnabled: Boolean,
                        private val locationPermissionRepository: LocationConsent,
                        private val announcementRepository: AnnouncementRepository,
                        private val activityLifecycleHandler: LaunchTracker,
                        private val appNavigator: IntentFactory) : AnnouncementPresenter() {


    fun clearInput() {
        view?.showError("")
    }

    /**
     * The attach check runs before the approval event is tracked, so nothing is recorded for a
     * detached view. The two disable callbacks below track their event first, so it is recorded
     * even when the view is gone.
     */
    override fun onEnableBiometricLogin() {
        if (!isViewAttached()) return

        analytics.trackEvent(BiometricsSetupApprovedEvent())
        userModel.enableBiometric().observeOn(uiScheduler)
                .subscribe(analytics) {
                    runLoginFlow()
                }
    }

    override fun onDisableBiometricLogin() {
        analytics.trackEvent(BiometricsSetupRejectedEvent())

        if (!isViewAttached()) return

        userModel.disableBiometric().observeOn(uiScheduler)
                .subscribe(analytics) {
                    runLoginFlow()
                }
    }

    override fun onDisableLoginWithPin() {
        analytics.trackEvent(BiometricsSetupNotSupportedEvent())

        if (!isViewAttached()) return

        userModel.disableBiometric().observeOn(uiScheduler)
                .subscribe(analytics) {
                    runLoginFlow()
                }
    }

    /**
     * Reads the saved username and clears the stored session in both outcomes. A present value is
     * shown as the account name. An empty Option or a failed read falls back to the details
     * fragment.
     */
    override fun onCheckMacAddress() {
        if (!isViewAttached()) return

        analytics.trackEvent(LoginPinForgottenPinEvent())
        userModel.getSavedUsername().observeOn(uiScheduler).subscribe(object : SwallowingSingleObserver<Option<String>>() {
            override fun onSuccess(macOptional: Option<String>) {
                clearSession()
                val mac = macOptional.get()
                if (mac != null) {
                    view?.showAccountName(mac)
                } else {
                    view?.showDetailsFragment()
                }
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                clearSession()
                view?.showDetailsFragment()
            }

            override fun onSubscribe(disposable: Disposable) {
                disposable.addToComposite()
            }
        })
    }

    override fun onDismiss() {
        if (!isViewAttached()) return

        analytics.trackEvent(LoginPinSignInAsSomeoneElseEvent())
        clearSession()
        view?.showDetailsFragment()
    }

    override fun onShowBiometricHint() {
        if (!isViewAttached()) return

        view?.showSummaryFragment()
    }

    override fun onShowLoginError() {
        if (!isViewAttached()) return

        view?.navigateToHome()
    }

    /**
     * All three location callbacks store the consent flag before dismissing the hint. The next
     * flow step is only chosen after the dismissal completes on the UI scheduler.
     */
    override fun onLocationAccessRevoked() {
        super.onLocationAccessRevoked()
        analytics.trackEvent(LocationPermissionDenyEvent())
        locationPermissionRepository.setConsentGiven(false)
        locationPermissionRepository.dismissLocationHint()
                .observeOn(uiScheduler)
                .subscribe(analytics) {
                    runLoginFlow()
                }
    }

    override fun onLocationAccessGranted() {
        super.onLocationAccessGranted()
        analytics.trackEvent(LocationPermissionAcceptEvent())
        locationPermissionRepository.setConsentGiven(true)

        // Only the granted path tells the view; this happens before the hint is dismissed.
        view?.onLocationAllowed()
        locationPermissionRepository.dismissLocationHint()
                .observeOn(uiScheduler)
                .subscribe(analytics) {
                    runLoginFlow()
                }
    }

    override fun onLocationAccessDenied() {
        super.onLocationAccessDenied()
        analytics.trackEvent(LocationPermissionSkipEvent())
        locationPermissionRepository.setConsentGiven(false)
        locationPermissionRepository.dismissLocationHint()
                .observeOn(uiScheduler)
                .subscribe(analytics) {
                    runLoginFlow()
                }
    }

    /**
     * The announcement is scheduled before the attach check, so it still runs if the view detached
     * while biometric login was pending.
     */
    override fun startBiometricLogin() {
        userModel.loginWithBiometric().observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<Boolean>(analytics) {
                    override fun onSuccess(success: Boolean) {
                        showAnnouncementAfterDelay()
                        if (!isViewAttached()) return

                        analytics?.trackEvent(BiometricLoginResultEvent(true))
                        runLoginFlow()
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        if (!isViewAttached()) return

                        analytics?.trackEvent(BiometricLoginResultEvent(false))
                        // A corrupted session sends the user to sign-in-as-someone-else.
                        // NewPasswordRequiredThrowable shows the client error.
                        // AccountLockedThrowable shows nothing here, unlike loginWithPin. Every
                        // other error shows the handler's message.
                        if (isSessionCorrupted(error)) {
                            view?.showSignInAsSomeoneElse()
                            clearInput()
                        } else {
                            if (error is NewPasswordRequiredThrowable) {
                                view?.showClientError()
                            } else if (error !is AccountLockedThrowable) {
                                view?.showError(errorHandler.getErrorMessage(error))
                            }
                        }
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        disposable.addToComposite()
                    }
                })
    }

    /**
     * The device id is force-unwrapped before any subscription, so a null id throws synchronously
     * instead of reaching onError.
     */
    override fun changePassword(newPassword: String) {
        userModel.verifyPin(userModel.getDeviceId()!!, newPassword)
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<Boolean>(analytics) {
                    override fun onSuccess(success: Boolean) {
                        // On success the view is readied and shown the confirmation before the
                        // announcement and next flow step run. Failures only surface a message
                        // through showChangePasswordError.
                        view?.onReady()
                        view?.showConfirmationFragment()
                        showAnnouncementAfterDelay()

                        runLoginFlow()
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        view?.showChangePasswordError(errorHandler.getErrorMessage(error))
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        disposable.addToComposite()
                    }
                })
    }

    override fun onViewReady() {
        showAnnouncementAfterDelay()

        runLoginFlow()
    }

    /**
     * zipWith pairs the terms result with a 1500 ms timer, so the terms screen opens no sooner
     * than 1.5 s after this call and only once both have emitted. If the terms source completes
     * without a value, zip emits nothing and no screen is launched. The destructured dto is the
     * first element of the Pair.
     */
    private fun showAnnouncementAfterDelay() {
        val tncObservable = announcementRepository.getUpdatedTermsAndConditions().toObservable()
        val delayObservable = Observable.timer(1500L, TimeUnit.MILLISECONDS)
        tncObservable
            .zipWith(delayObservable)
            .observeOn(uiScheduler)
            .subscribe(analytics, true) { (dto) ->
                val intent = appNavigator.createTncIntent(dto)
                activityLifecycleHandler.launch(LaunchTracker.LaunchRequest(intent,
                        enterAnimation = R.anim.slide_in_from_bottom,
                        exitAnimation = R.anim.fade_out_activity))
            }
    }

    /**
     * Without a view context there is nothing to update, so no checks run.
     */
    private fun runLoginFlow() {
        if (view?.getContext() == null) return

        // The first step whose flag is set decides what the view shows; step 4 is the fallback
        Single.concat(Single.just(androidPayRepository.isDeviceSupported()).map { Step(1, it) },
                Single.just(view?.isEditable() ?: false).map { Step(5, it) },
                Single.defer { userModel.isBiometricEnrolled().toSingle() }.map { Step(2, it) },
                locationPermissionRepository.observeShowHint().map { Step(3, it) })
                .filter { it.forwardToStep }
                .first(Step(4, true))
                .observeOn(uiScheduler)
                .subscribe(analytics, onError = { view?.showEmptyState() }) { (step) ->
                    when (step) {
                        1 -> view?.hideKeyboard()
                        2 -> {
                            analytics.trackScreenView(BiometricsOnboardingScreenEvent())
                            view?.showBiometricLogin()
                        }
                        3 -> {
                            analytics.trackEvent(LocationPermissionViewEvent())
                            view?.clearForm()
                        }
                        4 -> view?.showEmptyState()
                        5 -> view?.refreshView()
                    }
                }
    }

    /**
     * Pairs a flow step id with whether that step should be taken; the subscriber destructures
     * only the id.
     */
    data class Step(val step: Int, val forwardToStep: Boolean)

    /**
     * Used by the sign-out style paths (forgotten PIN, dismiss, cancel) before the details
     * fragment is shown.
     */
    private fun clearSession() {
        userModel.clearAll()
        userAccountRepository.clearAccounts()
    }

    /**
     * Any successful emission counts as a successful login; the Boolean value is not inspected.
     */
    override fun loginWithPin(pin: String) {
        userModel.isPasswordExpired(pin).observeOn(uiScheduler).subscribe(object : SwallowingSingleObserver<Boolean>(analytics) {
            override fun onSuccess(success: Boolean) {
                if (!isViewAttached()) return

                showAnnouncementAfterDelay()
                analytics?.trackEvent(PinLoginResultEvent(true))
                runLoginFlow()
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                // The failure event is tracked before the attach check, so it is recorded even for
                // a detached view. The success event is only tracked when the view is still
                // attached.
                analytics?.trackEvent(PinLoginResultEvent(false))
                if (!isViewAttached()) return

                if (isSessionCorrupted(error)) {
                    view?.showSignInAsSomeoneElse()
                    clearInput()
                } else {
                    if (error is NewPasswordRequiredThrowable) {
                        view?.showClientError()
                    } else if (error is AccountLockedThrowable) {
                        view?.showNoPinEntry()
                    } else {
                        view?.showError(errorHandler.getErrorMessage(error))
                    }
                }
            }

            override fun onSubscribe(disposable: Disposable) {
                disposable.addToComposite()
            }
        })
    }

    override fun onCancel() {
        clearSession()
        view?.showDetailsFragment()
    }

    /**
     * Both corrupted-session exception types are handled the same way by the two login paths.
     */
    fun isSessionCorrupted(error: Throwable): Boolean {
        return error is OnSessionCorruptedThrowable || error is CorruptedSessionMacServiceThrowable
    }

    /**
     * super.onAttach runs first so the base presenter holds the view before the
     * startBiometricLogin callbacks can reach it.
     */
    override fun onAttach(view: PaymentFormView) {
        super.onAttach(view)
        analytics.trackScreenView(LoginScreenEvent())


        if (androidPayRepository.isDeviceSupported()) {
            view.showMessage(view.getResourceString(R.string.android_pay_login_with_pin))
        } else {
            view.showMessage("")
        }

        // pinLoginEnabled is fixed at construction, so each attach of an enabled presenter starts
        // a new biometric attempt.
        if (pinLoginEnabled) {
            startBiometricLogin()
        }

    }

    companion object
}
