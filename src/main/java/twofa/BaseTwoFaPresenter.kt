/*
 * Drives a two-factor screen. It validates two answers, writes them into the request's
 * authorization, runs the subclass call on the UI scheduler and, on success, keeps the returned
 * authorization and closes the view after a short delay. Failures pass through handleServiceError
 * with the injected handler. onAttach must come before the view calls take effect, and onDetach
 * disposes the in-flight call, cancels the delayed close and drops the view.
 */
package twofa

import android.os.Bundle
import analytics.AnalyticsTracker
import app.resources.ScheduledExecutor
import app.reactive.SwallowingSingleObserver
import app.twofa.presenter.ServiceErrorHandlingBase
import app.twofa.view.TwoFaLoginView
import au.com.afg.R
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import com.valrevan.service.api.ServiceErrorHandler
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import twofactor.TwoFactorTypes

abstract class BaseTwoFaPresenter<T : TwoFaResponse>(
    private val mUiScheduler: Scheduler,
    private val mTwoFaResponse: T,
    private val mErrorHandler: ServiceErrorHandler,
    private val mScheduledExecutor: ScheduledExecutor,
    private val analytics: AnalyticsTracker
) : ServiceErrorHandlingBase(), TwoFaPresenter {
    private var view: TwoFaLoginView? = null
    private var subscription: Disposable? = null
    private var pendingRetry: Runnable? = null

    /**
     * Rejects a request without authorization up front, because submitAnswers writes the answers
     * into that object and subclasses dereference it with !!.
     */
    init {
        if (mTwoFaResponse.getTwofaAuthorization() == null) {
            throw IllegalArgumentException("A two Fa authentication must be provided")
        }
    }

    override fun onAttach(view: TwoFaLoginView) {
        this.view = view
        analytics.trackScreenView(TwoFactorTypes.QaAuthType())
    }

    override fun showResult() {
        view?.showLoginResponse(mTwoFaResponse)
    }

    override fun onUnhandledError(throwable: Throwable) {
        view?.showLoginError(throwable)
    }

    override fun onDetach() {
        disposeQuietly(subscription)

        // Copied to a local so the nullable var can be smart-cast before cancel.
        val pendingRunnable = pendingRetry
        if (pendingRunnable != null) {
            mScheduledExecutor.cancel(pendingRunnable)
        }

        view = null
    }

    override fun restoreInstanceState(bundle: Bundle?) {}
    override fun saveInstanceState(outState: Bundle) {}

    override fun onAccountDisabled() {
        // Uses !!, so this throws if called after onDetach has cleared the view.
        val errorMessage = view!!.getResourceString(
            R.string.account_locked_error,
            view!!.getResourceString(R.string.customer_support_number)
        )
        view?.logoutUser(errorMessage)
    }

    override fun onTwoFactorAuthFailed() {
        view?.showAttemptsRemaining(R.string.answer_do_not_match)
        view?.navigateAfterLogin()
    }

    override fun showErrorMessage(message: String) {
        view?.showStatusMessage(message)
        view?.navigateAfterLogin()
    }

    /**
     * Both answers are checked before returning, so each empty field gets its own error; for
     * example, "" and "x" flags only the first field and sends nothing.
     */
    override fun submitAnswers(answer1: String?, answer2: String?) {
        var errorFound = false

        if (answer1.isNullOrEmpty()) {
            view?.setLockoutSeconds(R.string.answer_cant_be_empty)
            errorFound = true
        }

        if (answer2.isNullOrEmpty()) {
            view?.showLockoutTime(R.string.answer_cant_be_empty)
            errorFound = true
        }

        if (errorFound) {
            return
        }

        view?.showPrompt()
        view?.onLoginSuccess()
        // The answers must be stored before createTwoFaObservable runs, because subclasses read
        // the authorization when they build the call.
        mTwoFaResponse.getTwofaAuthorization()?.apply {
            this.answer1 = answer1
        }
        mTwoFaResponse.getTwofaAuthorization()?.apply {
            this.answer2 = answer2
        }

        view?.clearPendingState()
        val twoFaObservable = createTwoFaObservable()
        twoFaObservable
            .observeOn(mUiScheduler)
            .subscribe(object : SwallowingSingleObserver<TwoFaResponse>(analytics) {
                override fun onSuccess(twoFaResponse: TwoFaResponse) {
                    // Replaces the request's authorization with the one the server returned, so
                    // the later result shows it.
                    mTwoFaResponse.setTwofaAuthorization(twoFaResponse.getTwofaAuthorization())
                    view?.resetLoginForm()
                    // Shows the result and closes the screen after a short delay
                    pendingRetry = Runnable {
                        view?.showVerificationResult(mTwoFaResponse)
                        view?.close()
                    }
                    mScheduledExecutor.schedule(pendingRetry!!, RETRY_DELAY_MILLIS)
                }

                override fun onError(e: Throwable) {
                    // The swallowing observer's own handling runs first, and then the service
                    // handler maps the error to a screen action.
                    super.onError(e)
                    handleServiceError(e, mErrorHandler)
                }

                override fun onSubscribe(d: Disposable) {
                    // Stored so onDetach can dispose an answer submission that is still in flight.
                    subscription = d
                }
            })
    }

    protected abstract fun createTwoFaObservable(): Single<out TwoFaResponse>

    protected fun getTwoFaResponse(): T = mTwoFaResponse

    private fun disposeQuietly(d: Disposable?) {
        // Accepts null and skips a disposable that is already disposed.
        if (d != null && !d.isDisposed()) {
            d.dispose()
        }
    }

    companion object {
        /**
         * Delay, in milliseconds, between a successful answer and showing the result.
         */
        private const val RETRY_DELAY_MILLIS = 500L
    }
}
