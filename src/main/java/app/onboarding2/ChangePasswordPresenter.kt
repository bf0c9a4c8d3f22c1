/*
 * Drives a password-change screen on an MfaView: it passes typed input to the subclass's store and
 * strength hooks, validates and saves on submit, and reacts to MFA results from the view. The
 * abstract hooks supply the mac, the candidate password, the validator and the save Completable.
 * The private showError turns any failure into an analytics event plus a view message. Attaching
 * runs the disclaimer logic first, then fills the field from the initial password and starts both
 * subscriptions, whose disposables go to addToComposite. Progress dialogs are hidden on save
 * completion, on save error, on every MFA outcome except Pending, and on detach.
 */
package app.onboarding2

import accountrecovery.RecoverPasswordEnterPasswordScreen
import accountrecovery.RecoverPasswordErrorCommonEvent
import accountrecovery.RecoverPasswordErrorRecentEvent
import accountrecovery.RecoverPasswordErrorUnexpectedEvent
import accountrecovery.RecoverPasswordSuccessScreen
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.auth.flow.showError
import app.reactive.SwallowingObserver
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import auth.errors.ErrorMessage
import auth.errors.ServiceErrorMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import passwordpolicy.PasswordPolicyException
import recover.view.MfaView
import resource.ids.R
import io.reactivex.disposables.Disposable
import validation.PasswordRule

abstract class ChangePasswordPresenter(
    private val analytics: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val uiScheduler: Scheduler,
    private val errorHandler: ServiceErrorMapper,
    disclaimer: String
): DisclaimerPresenter(disclaimer) {
    companion object {
    }

    /**
     * Runs once per presenter instance during construction, not on each attach, so re-attaching a
     * view records no second enter-password screen view.
     */
    init {
        this.analytics.trackScreenView(RecoverPasswordEnterPasswordScreen())
    }

    abstract fun storePassword(passPhrase: String)

    abstract fun showRules()

    abstract fun checkPasswordStrength(passPhrase: String)

    abstract fun showInvalidPassword(passPhrase: String)

    /**
     * submit subscribes to the returned Completable only after the validator accepts the password.
     * A PasswordPolicyException from it shows its own title and detail.
     */
    abstract fun savePassword(
        newPassword: String,
        mac: String
    ): Completable

    abstract fun getNewPassword(): String?

    abstract fun getInitialPassword(): String?

    abstract fun getPasswordValidator(): PasswordRule

    /**
     * A null mac makes submit return before any check, with no message to the user.
     */
    abstract fun getMac(): String?

    override fun submit() {
        val mac = getMac() ?: return
        val newPassword = getNewPassword()
        // Empty input such as "" first clears the strength meter, the rule hints and any
        // validation error, then shows the empty-password error, so feedback from earlier typing
        // is not left beside it.
        if (newPassword.isNullOrEmpty()) {
            view?.run {
                resetStrengthMeter()
                resetRuleHints()
                clearValidationError()
                showEmptyPasswordError()
            }
            return
        }
        // Null and empty input both stop before the validator.
        if (newPassword == null) return
        // Only input the validator accepts reaches savePassword. Anything else goes to the
        // subclass's showInvalidPassword.
        if (getPasswordValidator().isValid(newPassword)) {
            view?.showProgressDialog(null)
            val completable = savePassword(newPassword, mac)
                .observeOn(uiScheduler)
            subscribe(completable, analytics, onError = { e ->
                view?.run {
                    hideProgressDialog()
                    // Policy rejections carry their own title and detail. Every other error goes
                    // through the mapping in showError, which is reached only while a view is
                    // attached because it sits inside view?.run.
                    if (e is PasswordPolicyException) {
                        showPasswordError(e.title, e.detail)
                    } else {
                        this@ChangePasswordPresenter.showError(e)
                    }
                }
            }) {
                // Success path: record RecoverPasswordSuccessScreen, close the dialog, then pass
                // the mac and the saved password to the view's showError.
                analytics.trackScreenView(RecoverPasswordSuccessScreen())
                view?.hideProgressDialog()
                view?.showError(mac, newPassword)
            }
        } else {
            showInvalidPassword(newPassword)
        }
    }

    private fun showError(e: Throwable) {
        view?.run {
            // toErrorMessage may yield null. The two passphrase cases show mapped text, and
            // everything else, null included, records the unexpected-error event.
            when (val message = errorHandler.toErrorMessage(e))
            {
                ErrorMessage.PASSPHRASE_COMMON -> {
                    this@ChangePasswordPresenter.analytics.trackEvent(RecoverPasswordErrorCommonEvent())
                    showTitle(message.title)
                }
                ErrorMessage.PASSPHRASE_USED_PAST_6_TIMES -> {
                    this@ChangePasswordPresenter.analytics.trackEvent(RecoverPasswordErrorRecentEvent())
                    showCredentials(
                        getResourceString(R.string.password_reused_title),
                        message.title
                    )
                }
                else -> {
                    this@ChangePasswordPresenter.analytics.trackEvent(RecoverPasswordErrorUnexpectedEvent())
                    // A non-null mapped message renders itself on the view. For null, the
                    // handler's plain text for the throwable is shown as the title.
                    message?.let { it.showError(this) } ?: run {
                        showTitle(
                            errorHandler.getErrorMessage(e)
                        )
                    }
                }
            }
        }
    }

    override fun onPrimaryAction() {
        view?.run {
            when
            {
                // isValid() is compared with true, so a null result takes the spinner and
                // onResume2 branch, the same as false.
                isValid() == true -> {
                    onDecline()
                    onClose()
                }
                else -> {
                    this.showSpinner()
                    this.onResume2()
                }
            }
        }
    }

    override fun onSecondaryAction() {
        view?.run {
            showSummary()
        }
    }

    override fun onAttach(view: MfaView) {
        super.onAttach(view)
        view.run {
            onBack()
            onConfirm()
            // A missing initial password becomes "", so showUsername gets an empty string and
            // showErrorRes gets 0.
            val password = getInitialPassword() ?: ""
            showUsername(password)
            showErrorRes(password.length)
            showRules()
            // The input and MFA subscriptions start on every attach, and each disposable is passed
            // to addToComposite.
            observePasswordInput()
            subscribeMfaResult()
        }
    }

    /**
     * No observeOn is applied here, so these callbacks run on whichever scheduler requestMfa emits
     * on. A null stream means no subscription is made.
     */
    private fun subscribeMfaResult() {
        view?.run {
            val mfaResults: Observable<MfaRequestResult>? =
                requestMfa()
            mfaResults?.let {
                it.subscribe(object :
                    SwallowingObserver<MfaRequestResult>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onNext(mfaResult: MfaRequestResult) {
                        when (mfaResult) {
                            is MfaRequestResult.Success -> {
                                analytics?.run {
                                    trackScreenView(RecoverPasswordSuccessScreen())
                                }
                                view?.run {
                                    hideProgressDialog()
                                    showError(
                                        "",
                                        ""
                                    )
                                }
                            }
                            is MfaRequestResult.Fail -> {
                                view?.run {
                                    hideProgressDialog()
                                }
                                // Fail reuses the same error mapping and analytics as a failed
                                // save.
                                this@ChangePasswordPresenter.showError(mfaResult.getThrowable())
                            }
                            is MfaRequestResult.Cancel -> {
                                view?.run {
                                    hideProgressDialog()
                                }
                            }
                            is MfaRequestResult.SessionTimeout -> {
                                view?.run {
                                    hideProgressDialog()
                                    ErrorMessage.SESSION_TIME_OUT?.let { it.showError(this) }
                                }
                            }
                            // Pending leaves any progress dialog showing.
                            MfaRequestResult.Pending -> {
                            }
                        }
                    }
                })
            }
        }
    }

    private fun observePasswordInput() {
        view?.run {
            getCodeStream()
                    ?.observeOn(uiScheduler)
                    ?.subscribe(object :
                            SwallowingObserver<String>(analytics) {
                        override fun onSubscribe(d: Disposable) {
                            addToComposite(d)
                        }

                        // Each emission, including "", is stored and then strength-checked before
                        // the view is toggled: non-empty text calls showRetry, and an empty string
                        // calls onContinue.
                        override fun onNext(password: String) {
                            storePassword(password)
                            checkPasswordStrength(password)
                            when
                            {
                                password.isNotEmpty() -> {
                                    view?.showRetry()
                                }
                                else -> {
                                    view?.onContinue()
                                }
                            }
                        }
                    })
        }
    }

    fun getUserRepository(): UserRepository {
        return userRepository
    }

    override fun onDetach() {
        // Hides any dialog left open by an unfinished save or MFA request before the base detach
        // runs.
        view?.hideProgressDialog()
        super.onDetach()
    }
}
