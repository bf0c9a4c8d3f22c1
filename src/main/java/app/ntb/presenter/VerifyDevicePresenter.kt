/*
 * Runs a device-verification page that sends an SMS one-time code to the view's mobile number,
 * checks the code the user types and handles soft lock after too many resends. Every visible
 * change goes through updateState, which replaces the immutable PresenterState with a modified
 * copy, renders a reduced UiState to the view and starts the soft-lock countdown when that state
 * appears. Repository calls are observed on uiScheduler, and their failures go to errorHandler,
 * which chooses soft lock, invalid code, expired code, a toast or an inline loading error. The
 * state is saved to and restored from a Bundle, so onAttach sends a code only if no page has been
 * loaded yet.
 */
package app.ntb.presenter

import accountopening.ApplicationStep
import analytics.AnalyticsTracker
import android.os.Bundle
import app.analytics5.AnalyticsEvents
import app.common.AppException
import app.error.MacErrorHandler
import app.ntb.data.NtbRepository
import app.time.TimeSource
import app.timewindow.TimeWindow
import app.util.DateTimeUtils
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.view.activity.VerifyDeviceView
import au.com.valrevan.repository.ntb.model.SendOtpSmsResponse
import au.com.valrevan.widget.ToastHelper
import com.valrevan.service.api.exception.ResendChallengeSoftLockMacServiceThrowable
import com.valrevan.service.api.model.SoftLockData
import contact.SupportContactSource
import java.io.Serializable
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * Tick interval in milliseconds for the soft-lock countdown, so the progress and time-left text
 * refresh about twenty times a second.
 */
private const val RESEND_SPLIT_TIME = 50L

class VerifyDevicePresenter(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val kronosRepository: TimeSource,
    private val supportRepository: SupportContactSource,
    private val ntbServiceErrorHandlerImpl: MacErrorHandler,
    private val ntbRepository: NtbRepository,
    private val applicationResourceProvider: ApplicationResourceProvider
) : NtbActivityPresenter() {

    /**
     * Holds the running countdown; stopCountdown clears it, and updateState checks it so a second
     * countdown is not started.
     */
    private var subscription: Disposable? = null
    /**
     * Replaced whole by updateState; only otpSmsResponse is also written in place, without a
     * render.
     */
    private var state = PresenterState()

    /**
     * If a request is showing progress, it only hides the progress bar; otherwise it logs a cancel
     * event and closes the page with a false result.
     */
    override fun onStart() {
        if (state.showProgressBar) {
            hideProgressBar()
        } else {
            trackEvent("2fa_cancel")
            view?.finishWithResult(false)
        }
    }

    /**
     * Clears any inline loading error and sends the code again, which suits a retry after a failed
     * first load.
     */
    override fun dispose() {
        clearLoadingError()
        showProgressBar()
        resendOtp()
    }

    override fun onActionClicked() {
        trackEvent("2fa_cancel")
        view?.finishWithResult(false)
    }

    /**
     * The mobileNumber argument is not used; resendOtp reads the number from the view.
     */
    override fun onTitleChanged(mobileNumber: String) {
        trackEvent("2fa_resend")
        resendOtp()
    }

    override fun onRefresh() {
        clearSoftLockState()
    }

    /**
     * On success the page closes with a true result; doFinally hides progress on both success and
     * error.
     */
    override fun onMessageSelected(mobileNumber: String, code: String) {
        trackEvent("2fa_submit")
        showProgressBar()
        clearOtpError()
        subscribe(
            submitOtp(mobileNumber, code)
                .observeOn(uiScheduler)
                .doFinally { hideProgressBar() },
            analytics,
            onComplete = { view?.finishWithResult(true) },
            onError = ::errorHandler
        )
    }

    /**
     * Triggered when the user edits the SMS code and updates the enable state of the confirm button.
     * The button is enabled when the code has six characters.
     */
    override fun onCodeEntered(smsCode: String) {
        if (smsCode.length == 6) {
            enableConfirmButton()
        } else {
            disableConfirmButton()
        }
    }

    override fun onAttach(view: VerifyDeviceView) {
        super.onAttach(view)
        // Logs the page view on every attach, including one after a restore.
        AnalyticsEvents.trackTransactionEvents(analytics, applicationResourceProvider.getLookupResult(ApplicationStep.UNKNOWN, "mobile_verification"))

        // Renders the current (possibly restored) page state
        updateState { state }

        // Only send the OTP when the page has not been loaded yet
        if (!state.isPageLoaded) {
            resendOtp()
        }
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        // A null bundle or a missing or wrongly typed entry keeps the current state.
        state = (bundle?.getSerializable(SAVED_STATE) as? PresenterState) ?: state
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable(SAVED_STATE, state)
    }

    /**
     * Serializable so that saveInstanceState can store it whole in a Bundle.
     */
    data class PresenterState(
        val isPageLoaded: Boolean = false,
        var otpSmsResponse: SendOtpSmsResponse? = null,
        val softLockData: SoftLockData? = null,

        val isConfirmButtonEnabled: Boolean = false,
        // Retry button is only enabled when resend is allowed.
        // After the soft lock expire time, the user can retry to re-send the OTP.
        val isRetryButtonEnabled: Boolean = false,

        val softLockWarning: String? = null,
        val supportPhoneNumber: String? = null,

        val showSoftLockState: Boolean = false,
        val softLockConsumedTime: Long = 0L, // How much time consumed since the last soft lock
        val loadingErrorMessage: String? = null,
       /**
        * Error message shown when the entered security code is invalid or expired.
        */
        val otpErrorMessage: String? = null,
        val showProgressBar: Boolean = false
    ) : Serializable

    private fun resendOtp() {
        showProgressBar()
        clearOtpError()
        view?.let {
            subscribe(
                ntbRepository.sendOtpSms(it.getMobileNumber())
                    .observeOn(uiScheduler)
                    .doFinally { hideProgressBar() }
                    .doOnSuccess { response ->
                        view?.let {
                            // The text is chosen before markPageLoaded runs, so the first success
                            // shows the send message and later ones show the resend message.
                            it.showMessage(if (state.isPageLoaded) {
                                it.getResourceString(R.string.ntb_verify_device_resend_success)
                            } else {
                                it.getResourceString(R.string.ntb_verify_device_send_success)
                            }, ToastHelper.ToastType.INFO)
                        }
                        markPageLoaded()
                        // The warning shows only when exactly one attempt remains, not on zero or
                        // other counts.
                        if (response.challengeSoftLockAttemptsRemaining == 1L) {
                            showSoftLockWarning()
                        }
                    },
                analytics,
                onError = ::errorHandler
            ) { state.otpSmsResponse = it }
        }
    }

    private fun markPageLoaded() = updateState { copy(isPageLoaded = true) }

    private fun showLoadingError(throwable: Throwable) {
        // trackError is called within the AnalyticsEvents scope.
        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
        updateState { copy(loadingErrorMessage = ntbServiceErrorHandlerImpl.getErrorMessage(throwable)) }
    }

    private fun showCodeExpiredError() {
        view?.let {
            updateState {
                copy(otpErrorMessage = it.getResourceString(R.string.ntb_verify_device_security_code_expired))
            }
        }
    }

    private fun showCodeInvalidError() {
        view?.let {
            updateState {
                copy(otpErrorMessage = it.getResourceString(R.string.ntb_verify_device_security_code_invalid))
            }
        }
    }

    private fun showSoftLockState(softLockData: SoftLockData?) {
        AnalyticsEvents.trackTransactionEvents(analytics, applicationResourceProvider.getLookupResult(ApplicationStep.UNKNOWN, "soft_lock"))
        updateState {
            // Marking the page loaded here sends later non-lock errors to a toast, and retry stays
            // disabled until the countdown reaches its end.
            copy(
                isPageLoaded = true,
                softLockData = softLockData,
                isRetryButtonEnabled = false,
                showSoftLockState = true)
        }
    }

    /**
     * Show a warning dialog when the only one challenge attempt remains.
     */
    private fun showSoftLockWarning() {
        // The same number fills the warning text and is passed on for the dialog's call action.
        val helpNumber = supportRepository.getHelpLink()
        view?.let {
            it.showCallDialog(it.getResourceString(R.string.ntb_verify_device_softlock_warning, helpNumber), helpNumber)
            AnalyticsEvents.trackTransactionEvents(analytics, applicationResourceProvider.getLookupResult(ApplicationStep.UNKNOWN, "soft_lock_warning"))
        }
    }

    private fun startCountdown() {
        // startWith(0) makes the first update happen at once instead of after the first 50 ms
        // tick.
        subscription = subscribe(
            Observable.interval(RESEND_SPLIT_TIME, TimeUnit.MILLISECONDS)
                .startWith(0L)
                .map { n ->
                    val progress = computeRemainingMs().toFloat() / computeSoftLockDuration()
                    if (progress >= 1f) 1f else progress
                }
                .observeOn(uiScheduler),
            analytics,
            onError = ::errorHandler,
            onNext = {
                view?.setProgress(it)
                updateCountdownText()
                if (it >= 1f) {
                    // Reaching 1 ends the countdown and enables the retry button.
                    stopCountdown()
                }
            }
        )
    }

    /**
     * Internal use only because it's called within [startCountdown] event sources.
     */
    private fun updateCountdownText() {
        // Uses the same values as the progress: with a 60000 ms lock and 15000 ms gone, it is
        // 45000 / 1000 = 45 seconds.
        val remainingSeconds = (computeSoftLockDuration() - computeRemainingMs()) / 1_000
        val timeLeft = DateTimeUtils.getClock(remainingSeconds)
        view?.setTimeLeft(timeLeft)
    }

    private fun submitOtp(mobileNumber: String, code: String): Completable {
        // Without a stored challengeId the call fails with an AppException, which still goes
        // through errorHandler.
        return state.otpSmsResponse?.challengeId
            ?.let { challengeId -> ntbRepository.validateOtp(mobileNumber, challengeId, code) }
            ?: Completable.error(AppException("Security code has not been triggered successfully"))
    }

    private fun errorHandler(throwable: Throwable) {
        // Order matters: soft lock is checked first, then the code errors; any other error becomes
        // a toast once the page is loaded, or an inline loading error before that.
        when {
            throwable is ResendChallengeSoftLockMacServiceThrowable -> showSoftLockState(ntbServiceErrorHandlerImpl.getSoftLockData(throwable))
            ntbServiceErrorHandlerImpl.isInvalidOtpCode(throwable) -> showCodeInvalidError()
            ntbServiceErrorHandlerImpl.isExpiredOtpCode(throwable) -> showCodeExpiredError()
            state.isPageLoaded -> view?.showMessage(ntbServiceErrorHandlerImpl.getErrorMessage(throwable), ToastHelper.ToastType.ERROR)
            else -> showLoadingError(throwable)
        }
    }

    /**
     * Responsible for updating the UI elements in response to the user's actions or the completion of async tasks.
     * Examples of variables modified by this function include the Visibility of UI elements, progress bars, text, etc.
     */
    private fun updateState(updates: PresenterState.() -> PresenterState) {
        state = updates(state)
        // Only seven fields reach the view; softLockData, the warning, the support number, the
        // response and the consumed time stay in the presenter.
        view?.render(state.run { VerifyDeviceView.UiState(isPageLoaded, isConfirmButtonEnabled, isRetryButtonEnabled, showSoftLockState, loadingErrorMessage, otpErrorMessage, showProgressBar) })

        // Starts the countdown as the ui is being drawn for the soft lock
        if (state.showSoftLockState && !subscription.isSubscribed()) {
            startCountdown()
        }
    }

    private fun computeRemainingMs(): Long {
        return state.softLockData?.let { softLockData ->
            val start = softLockData.lastOtpSendTime
            state.softLockData?.let {
                // The result is the value TimeWindow.clampToWindow gives for the current time,
                // start and expiry, minus start; it is 0 when there is no soft-lock data.
                TimeWindow.clampToWindow(kronosRepository.nowMillis(), start, it.softlockExpiryMs) - start
            }
        } ?: 0
    }

    private fun computeSoftLockDuration(): Long {
        // The full lock length, for example an expiry of 61000 and a send time of 1000 give 60000
        // ms; it is 0 without soft-lock data.
        return state.softLockData?.run { softlockExpiryMs - lastOtpSendTime } ?: 0
    }

    private fun clearLoadingError() {
        updateState { copy(loadingErrorMessage = null) }
    }

    private fun clearOtpError() {
        updateState { copy(otpErrorMessage = null) }
    }

    private fun showProgressBar() {
        updateState { copy(showProgressBar = true) }
    }

    private fun hideProgressBar() {
        updateState { copy(showProgressBar = false) }
    }

    private fun clearSoftLockState() {
        // Hides the soft-lock view and disables confirm; the countdown subscription is left as it
        // is.
        updateState {
            copy(isConfirmButtonEnabled = false,
                showSoftLockState = false)
        }
    }

    private fun enableConfirmButton() {
        updateState { copy(isConfirmButtonEnabled = true) }
    }

    private fun disableConfirmButton() {
        updateState { copy(isConfirmButtonEnabled = false) }
    }

    // Allows the user to request another SMS message.
    private fun enableRetryButton() {
        updateState { copy(isRetryButtonEnabled = true) }
    }

    private fun stopCountdown() {
        // The retry button is enabled before the subscription is disposed and cleared, so the
        // check inside updateState still sees the countdown subscription in place when it decides
        // whether to start one.
        enableRetryButton()
        subscription?.dispose()
        subscription = null
    }

    private fun trackEvent(event: String) {
        // Every event is logged under ApplicationStep.UNKNOWN with the given event name.
        AnalyticsEvents.trackRequestEvents(analytics, applicationResourceProvider.getAnalyticsEvent(ApplicationStep.UNKNOWN, event))
    }

    companion object {
        /**
         * Bundle key under which saveInstanceState stores the state and restoreInstanceState reads
         * it.
         */
        private const val SAVED_STATE = "saved_state"
    }
}
