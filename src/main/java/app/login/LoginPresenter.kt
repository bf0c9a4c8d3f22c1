/*
 * Drives a login screen that takes a MAC and a password. Text edits are pushed into two behavior
 * subjects, which refresh the view state while attached and supply the latest values when login is
 * pressed. Login checks the input locally, then asks the user repository to verify the account.
 * Success or failure is handled on the UI scheduler and turned into view calls, analytics events
 * and, for some errors, clearing stored users and accounts. onAttach and onDetach both reset the
 * feature flag source.
 */
package app.login

import analytics.AnalyticsTracker
import app.account.UserAccountManager
import app.analytics.login.ForgottenDetailsEvent
import app.analytics.login.LoginMacButtonClickedEvent
import app.analytics.login.LoginMacShowHidePasswordEvent
import app.analytics.login.LoginScreenEvent
import app.analytics.login.MacAndPasswordLoginResultEvent
import app.auth.UserRepository
import app.cards2.InAppCardRepository
import app.common.StateSource
import app.core.NtbTokenManager
import app.core.ServerEnvironment
import app.location.permission.SecurityPresenter
import app.navigation.IntentFactory
import app.reactive.SwallowingObserver
import au.com.afg.R
import auth.errors.MacErrorHandler
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import recover.view.AccountFlowView
import io.reactivex.disposables.Disposable

class LoginPresenter(private val mUserModel: UserRepository,
                     private val userAccountRepository: UserAccountManager,
                     private val mUiScheduler: Scheduler,
                     private val mErrorHandler: MacErrorHandler,
                     private val mAnalytics: AnalyticsTracker,
                     private val androidPayRepository: InAppCardRepository,
                     private val sessionManager: NtbTokenManager,
                     private val navigator: IntentFactory,
                     private val macPasswordEnabled: Boolean,
                     private val showTitleHint: Boolean,
                     private val prefilledMac: String?,
                     private val featureFlagManager: StateSource,
                     private val featureFlagNameForgottenMac: String,
                     private val featureFlagForgottenPassword: String,
                     private val environment: ServerEnvironment) : SecurityPresenter() {
    /**
     * Counts failed logins with invalid credentials, but only those where the view reports
     * isAccountLocked. Once it exceeds 1, the next such failure resets it to 0 and calls onNext.
     * Trace: failures at 0 and 1 increment it, and the third failure, at 2, takes the onNext
     * branch.
     */
    private var loginAttempts = 0
    /**
     * Holds the latest MAC text, starting as EMPTY_ENTRY. Because it is a behavior subject, a new
     * subscriber in onAttach gets the current value at once, and onLoginClicked reads it directly
     * with getValue.
     */
    private val mTextMacBehavior = BehaviorSubject.createDefault(EMPTY_ENTRY)
    private val mTextPasswordBehavior = BehaviorSubject.createDefault(EMPTY_ENTRY)

    override fun onClose() {
        view?.navigateBack()
    }

    override fun onForgotPasswordClicked() {
        mAnalytics.trackEvent(ForgottenDetailsEvent())
        view?.onNext()
    }

    override fun onLoginHintClicked() {
    }

    override fun onLoginClicked() {
        view?.run {
            // Both values are the last ones pushed by onMacTextChanged and onPasswordTextChanged,
            // not read from the view.
            val macValue = mTextMacBehavior.getValue()
            val passwordValue = mTextPasswordBehavior.getValue()

            // Only the lengths are tracked, with 0 standing in for null.
            mAnalytics.trackEvent(LoginMacButtonClickedEvent(macValue?.length ?: 0,
                passwordValue?.length ?: 0))

            showSuccess()

            val errorText = when {
                // MAC checks run before any password check and return early, so a short MAC hides
                // a missing password. For example, "12345" has length 5 and gets the less-than-6
                // message.
                macValue == null || macValue.isEmpty() -> getResourceString(R.string.mac_cannot_be_empty, getResourceString(R.string.login_hint_mechanism))
                macValue.length < 6 -> getResourceString(R.string.mac_cannot_be_less_than_6_characters, getResourceString(R.string.login_hint_mechanism))
                else -> null
            }
            if (errorText != null) {
                showPhoneNumber(errorText)
                return
            }

            // These two view checks repeat updateViewState before the password is checked.
            if (canProceed()) {
                onCancel()
            }

            // An empty password stops here, so no analytics user property is set and no network
            // call is made.
            if (passwordValue == null || passwordValue.isEmpty()) {
                showSubtitle(getResourceString(R.string.password_cannot_be_empty))
                return
            }

            if (isLoggedIn()) {
                showWelcome()
            }
            onDismiss()

            // macValue cannot be null here, because the when block already returned on null or
            // empty.
            mAnalytics.setUserProperty(macValue!!)

            // The lambda passed to verifyAccount always answers false. The results are delivered
            // on mUiScheduler, and the view is looked up again inside each callback, because it
            // may have been detached meanwhile.
            mUserModel.verifyAccount(macValue, passwordValue) { _, _ -> false }
                      .observeOn(mUiScheduler)
                      .subscribe(
                      onSuccess = {
                          if (macPasswordEnabled && sessionManager.isInitialized()) {
                              mAnalytics.trackEvent(MacAndPasswordLoginResultEvent(false))
                              this@LoginPresenter.view?.launchIntent(navigator.createResumeApplicationIntent())
                          } else {
                              mAnalytics.trackEvent(MacAndPasswordLoginResultEvent(true))
                              this@LoginPresenter.view?.onSubmit()
                              this@LoginPresenter.view?.showTerms()
                          }
                      },
                      onError = { error: Throwable ->
                          mAnalytics.trackEvent(MacAndPasswordLoginResultEvent(false))
                          if (mErrorHandler.isPinInvalid(error)) {
                              // An invalid PIN wipes both the user repository and the stored
                              // accounts before the other error branches run.
                              mUserModel.clearAll()
                              userAccountRepository.clearAccounts()
                          }
                          val macLocked = mErrorHandler.isMacLoginLocked(error)
                          val macLoginLocked = mErrorHandler.isMacLocked(error)
                          if (mErrorHandler.isCredentialsInvalid(error)) {
                              // Invalid credentials take priority over the lock checks, even when
                              // the error is also a lock error.
                              if (loginAttempts > 1) {
                                  loginAttempts = 0
                                  this@LoginPresenter.view?.onNext()
                              } else {
                                  if (this@LoginPresenter.view?.isAccountLocked() == true) {
                                      loginAttempts++
                                  }
                                  this@LoginPresenter.view?.showSubtitle(mErrorHandler.getErrorMessage(error))
                              }
                          } else if (macLocked || macLoginLocked) {
                              // setButtonState receives whether the login lock applies, plus the
                              // MAC that was attempted.
                              this@LoginPresenter.view?.setButtonState(macLocked, macValue)
                          } else {
                              this@LoginPresenter.view?.showSubtitle(mErrorHandler.getErrorMessage(error))
                          }
                          this@LoginPresenter.view?.onDone()
                      })
        }
    }

    override fun togglePasswordVisibility() {
        view?.run {
            // The event records the negation of isValid, taken before the view is switched by
            // either branch.
            mAnalytics.trackEvent(LoginMacShowHidePasswordEvent(!isValid()))
            if (isValid()) {
                onSkip()
                onClose()
            } else {
                showSpinner()
                showCompletion()
            }
        }
    }

    override fun onMacTextChanged(mac: String) {
        mTextMacBehavior.onNext(mac)
    }

    override fun onPasswordTextChanged(password: String) {
        mTextPasswordBehavior.onNext(password)
    }

    override fun onMacPasted(pastedMac: String) {
        // Pasted text has newlines and tabs removed before it is shown. For example, "1234\t56\n"
        // becomes "123456".
        view?.showHint(pastedMac.stripControlChars())
    }

    override fun onAttach(view: AccountFlowView) {
        super.onAttach(view)
        // The flag source is reset before setForgotDetailsVisible reads it. The forgot-details
        // entry shows if either of the two flags is allowed.
        featureFlagManager.reset()
        with(view) {
            showStep(R.string.welcome_message)

            setEnabled2(false)

            mAnalytics.trackScreenView(LoginScreenEvent())

            if (androidPayRepository.isDeviceSupported()) {
                showLimit()
            }

            setForgotDetailsVisible(featureFlagManager.isAllowed(featureFlagNameForgottenMac) || featureFlagManager.isAllowed(featureFlagForgottenPassword))
        }

        // The subscription fires right away with the current MAC, so updateViewState runs once
        // during attach.
        mTextMacBehavior.observeOn(mUiScheduler).subscribe(
                  mAnalytics,
                  onNext = {
                      updateViewState()
                  }
        )
        mTextPasswordBehavior.observeOn(mUiScheduler).subscribe(
                  mAnalytics,
                  onNext = {
                      view.apply {
                          // On attach, the empty default password triggers onContinue. Any later
                          // non-empty text calls showRetry instead.
                          if (it.isNotEmpty()) {
                              showRetry()
                          } else {
                              onContinue()
                          }
                      }
                  }
        )
        if (showTitleHint) {
            view.showReview()
        }

        // A MAC prefill is applied only when the view has no selected code yet.
        val isValidEntered = view.getSelectedCode().isNotEmpty()
        val isEmuTrakEnv = environment.isMock

        // Mock environments get prefilled test credentials
        if (isEmuTrakEnv) {
            view.showHint("12345678")
            view.showUsername("123456789")
        }

        // In a mock environment, this can run after the test prefill, so a non-empty prefilledMac
        // replaces the test MAC hint.
        if (!isValidEntered && !prefilledMac.isNullOrEmpty()) {
            view.showHint(prefilledMac)
            view.showNotice()
        }
    }

    override fun onStartDemo() {
        // The disposable is passed to addToComposite at subscribe time. Every emission is handled
        // the same way, whatever its Boolean value.
        mUserModel.observeLoginState().observeOn(mUiScheduler).subscribe(object : SwallowingObserver<Boolean>(mAnalytics) {
            override fun onSubscribe(d: Disposable) {
                d.addToComposite()
            }

            override fun onNext(o: Boolean) {
                // Emissions can arrive after detach, so they are ignored unless a view is
                // attached.
                if (!isViewAttached()) {
                    return
                }
                view?.run {
                    hideKeyboard()
                    clearErrors()
                }
            }
        })
    }

    override fun onDetach() {
        // The reset happens before super.onDetach, matching the reset in onAttach.
        featureFlagManager.reset()
        super.onDetach()
    }

    /**
     * This runs on each MAC change and applies the same canProceed and isLoggedIn checks that
     * onLoginClicked uses.
     */
    private fun updateViewState() {
        view?.run {
            if (canProceed()) {
                onCancel()
            }
            if (isLoggedIn()) {
                showWelcome()
            }
        }
    }

    companion object {
        /**
         * This is the initial value of both text subjects, so the empty-MAC and empty-password
         * branches apply until the user types.
         */
        private const val EMPTY_ENTRY = ""
    }
}
