/*
 * Shared base for presenters of an SMS code entry screen that request a code, track how many codes
 * were sent and when, and hand the entered code to a subclass to submit. Send details live in
 * smsDetailsSubject and the in-flight flag in sendingStateSubject; loadCountryOptions updates both
 * around each request, and the once-a-second countdown started on attach combines them to drive
 * the view. Typed codes are copied into the shared PasswordData subject, which also receives the
 * session token from a successful request. Subclasses supply the initial load, the request call
 * and the submission.
 */
package app.onboarding2

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.auth.flow.showError
import app.common.ordinalSuffix
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.requireValue
import au.com.valrevan.recover.model.PasswordData
import auth.errors.ServiceErrorMapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import reactive.subject.BehaviorSubject
import recover.view.PinEntryView
import resource.ids.R
import java.util.concurrent.TimeUnit

abstract class SmsVerificationPresenter(
        val analytics: AnalyticsTracker,
        val userRepository: UserRepository,
        val data: BehaviorSubject<PasswordData>,
        val uiScheduler: Scheduler,
        val errorHandler: ServiceErrorMapper
) : RecoverPasswordPresenterBase() {

    /**
     * Holds the sent count and send time of the last code; it is replaced with a copy, not
     * mutated, on each successful request.
     */
    val smsDetailsSubject = BehaviorSubject.createDefault(SmsDetails())
    /**
     * True from subscription of a code request until that request succeeds or fails.
     */
    private val sendingStateSubject = BehaviorSubject.createDefault(false)

    /**
     * Both subjects above are initialised before this block, so the subclass hook can already use
     * them.
     */
    init {
        loadInitialState()
    }

    private fun startResendCountdown() {
        // combineLatest emits only after the interval's first tick, about a second in, then on
        // every tick and on every change to either subject.
        Observables.combineLatest(
                Observable.interval(1, TimeUnit.SECONDS),
                smsDetailsSubject,
                sendingStateSubject
        ) { _, smsDetails, sending -> sending to smsDetails }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<Pair<Boolean, SmsDetails>>(analytics) {
                    override fun onNext(pair: Pair<Boolean, SmsDetails>) {
                        val (sending, smsDetails) = pair
                        // Seconds that must pass after a code was sent before another one can be requested
                        val resendEnableTime = 30
                        // Whole seconds since the last send, truncated: 12.9 s elapsed gives 12,
                        // leaving 18 on the countdown.
                        val timePassed = (System.currentTimeMillis() - smsDetails.timeMsSent) / 1000
                        view?.setLoading(!sending)
                        // setEnabled3 gets true while a request is in flight or once the remaining
                        // time reaches zero; setStatus shows the remaining seconds only while idle
                        // and time remains, e.g. true with 18 at 12 s elapsed, false from 30 s on.
                        view?.setEnabled3(sending || resendEnableTime - timePassed <= 0)
                        view?.setStatus(!sending && resendEnableTime - timePassed > 0, (resendEnableTime - timePassed).toInt())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }
                })
    }

    private fun observeSmsCodeInput() {
        view?.getPinStream()
                ?.observeOn(uiScheduler)
                ?.subscribe(object : SwallowingObserver<String>(analytics) {
                    override fun onNext(smsCode: String) {
                        data.changedTo {
                            copy(smsCode = smsCode)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }
                })
    }

    override fun onClickNext() {
        view?.let {
            // A null pin ends the click silently; only an empty string prompts the user to enter
            // the code.
            val smsCode = it.getPin() ?: return
            if (smsCode.isEmpty()) {
                it.showTitle("Please enter the secure code first")
            } else {
                submitSmsCode(smsCode)
            }

        }
    }

    abstract fun loadInitialState()

    abstract fun requestSmsCode(forgottenMacData: String, userId: String): Single<String>

    override fun loadCountryOptions() {
        // The hint with the phone number's last three digits is shown before the null checks, so
        // it appears even when the request is then refused.
        val passwordData = data.requireValue()

        view?.let {
            passwordData
                    .formattedPhoneNumber
                    ?.let { phoneNumber -> phoneNumber.takeLast(3) }
                    ?.let { digits -> it.showHint(it.getResourceString(R.string.smsSentHint, digits)) }
        }

        val mac = passwordData.mac
        val formattedPhoneNumber = passwordData.formattedPhoneNumber
        if (mac == null) {
            view?.showMessage("Mac can not be null")
            return
        }
        if (formattedPhoneNumber == null) {
            view?.showMessage("Phone number can not be null")
            return
        }

        // The sending flag is raised in onSubscribe and cleared on both success and error, and the
        // countdown reads it each tick.
        requestSmsCode(formattedPhoneNumber, mac)
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<String>(analytics) {
                    override fun onSuccess(sessionToken: String) {
                        sendingStateSubject.onNext(false)
                        val smsDetails = smsDetailsSubject.requireValue()
                        // Incrementing the count and stamping the current time restarts the
                        // 30-second countdown and changes the count shown through ordinalSuffix in
                        // the hint below.
                        val newSmsDetails = smsDetails.copy(countSmsSent = smsDetails.countSmsSent + 1, timeMsSent = System.currentTimeMillis())
                        smsDetailsSubject.onNext(newSmsDetails)
                        this@SmsVerificationPresenter.data.changedTo {
                            copy(
                                    sessionToken = sessionToken)
                        }
                        view?.let { currentView ->
                            this@SmsVerificationPresenter.data.requireValue().formattedPhoneNumber
                                    ?.let { phoneNumber -> phoneNumber.takeLast(3) }
                                    ?.let { digits ->
                                        currentView.showHint(currentView.getResourceString(R.string.smsSentCountHint, ordinalSuffix(smsDetailsSubject.requireValue().countSmsSent), digits))
                                    }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        sendingStateSubject.onNext(false)
                        view?.let {
                            // A mapped error message is shown through its own showError; otherwise
                            // the mapper's fallback text goes to showMessage.
                            val errorMessage = errorHandler.toErrorMessage(e)
                            if (errorMessage != null) {
                                errorMessage.showError(it)
                            } else {
                                it.showMessage(errorHandler.getErrorMessage(e))
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                        sendingStateSubject.onNext(true)
                    }
                })
    }

    abstract fun submitSmsCode(smsCode: String)

    override fun onAttach(view: PinEntryView) {
        super.onAttach(view)
        view.onBack()
        view.onConfirm()
        val passwordData = data.requireValue()
        // A code kept from earlier input is passed back to the view, or an empty string when none
        // was entered.
        view.showWarning(passwordData.smsCode ?: "")
        passwordData
                .formattedPhoneNumber
                ?.let { phoneNumber -> phoneNumber.takeLast(3) }
                ?.let { digits ->
                    view.showHint(view.getResourceString(R.string.smsSentCountHint, ordinalSuffix(smsDetailsSubject.requireValue().countSmsSent), digits))
                }

        // The countdown and pin subscriptions start only after the view is attached, and each
        // attach starts a fresh pair registered through addToComposite.
        startResendCountdown()
        observeSmsCodeInput()
    }

    override fun onDetach() {
        view?.hideProgressDialog()
        super.onDetach()
    }

}
