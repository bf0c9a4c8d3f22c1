/*
 * Drives an SMS verification screen that is shared by several request types. The constructor
 * rejects a response that has no authorization, and onAttach binds the view and shows a send count
 * of 1. verifySmsCode writes the entered code into that authorization and calls the subclass's
 * submit, while resendCode asks the repository for a new code and shows the send count it returns.
 * Both subscriptions and the delayed completion are kept in fields so that onDetach can dispose or
 * cancel them before it drops the view.
 */
package twofa.presenter

import android.os.Bundle
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.resources.ScheduledExecutor
import app.resources.SendCountFormatter
import app.twofa.presenter.ServiceErrorHandlingBase
import app.twofa.repository.TwoFaRepository
import app.twofa.view.TwoFaVerificationView
import analytics.AnalyticsTracker
import au.com.afg.R
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import com.valrevan.service.api.ServiceErrorHandler
import com.valrevan.service.api.twofa.model.SecureCodeDto
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import twofactor.SmsAuthType

abstract class BaseTwoFaPresenter<T : TwoFaResponse>(
        private val mTwoFaRepository: TwoFaRepository,
        private val mUiScheduler: Scheduler,
        protected val mTwoFaResponse: T,
        private val mErrorHandler: ServiceErrorHandler,
        private val mScheduledExecutor: ScheduledExecutor,
        private val mAnalytics: AnalyticsTracker
) : ServiceErrorHandlingBase(), TwoFaPresenter {

    /**
     * Null while detached. Most calls go through ?., so callbacks that arrive after onDetach do
     * nothing.
     */
    private var view: TwoFaVerificationView? = null
    private var resendSubscription: Disposable? = null
    private var smsSendCount: Int = 0
    /**
     * Kept so that onDetach can cancel the delayed show-and-close if the screen goes away before
     * it runs.
     */
    private var completionAction: Runnable? = null
    private var verifySubscription: Disposable? = null

    /**
     * Failing at construction matters because resendCode and the subclasses' submit later read the
     * authorization with !!.
     */
    init {
        if (mTwoFaResponse.getTwofaAuthorization() == null) {
            throw IllegalArgumentException("a Two fa authorization object should be provided!")
        }
    }

    override fun onAttach(view: TwoFaVerificationView) {
        this.view = view
        mAnalytics.trackScreenView(SmsAuthType())
        resetSmsSendCount()
    }

    override fun showResponse() {
        view?.showVerifyResponse(mTwoFaResponse)
    }


    override fun verifySmsCode(smsCode: String) {

        // An empty code is rejected on the device with a message, and no request is sent.
        if (smsCode.isEmpty()) {
            view?.showCountdown(R.string.secure_code_cannot_be_empty)
            return
        }
        view?.resetTimer()

        // The code is written onto the shared authorization object, and submit sends that object
        // with the request.
        mTwoFaResponse.getTwofaAuthorization()?.answer1 = smsCode

        submit().observeOn(mUiScheduler).subscribe(object : SwallowingSingleObserver<TwoFaResponse>() {
            override fun onSuccess(twoFaResponse: TwoFaResponse) {
                // The authorization returned by the server replaces the local one, so later reads
                // of mTwoFaResponse see the server's copy.
                mTwoFaResponse.twofaAuthorization = twoFaResponse.getTwofaAuthorization()
                view?.closeVerification()

                // Show the result and close the page after a short delay
                completionAction = Runnable {
                    view?.showVerifyResult(mTwoFaResponse)
                    view?.close()
                }
                // completionAction is replaced on each success, so onDetach cancels only the most
                // recent one.
                mScheduledExecutor.schedule(completionAction!!, 500)
            }

            override fun onError(e: Throwable) {
                // After the base handling, handleServiceError deals with the failure using the
                // error handler given at construction.
                super.onError(e)
                handleServiceError(e, mErrorHandler)
            }

            override fun onSubscribe(disposable: Disposable) {
                verifySubscription = disposable
            }

        })
    }

    /**
     * Each subclass sends mTwoFaResponse, with answer1 already set by verifySmsCode, to its own
     * endpoint and returns the server's response.
     */
    protected abstract fun submit(): Single<out TwoFaResponse>

    private fun resetSmsSendCount() {
        smsSendCount = 1
        renderSendCount()
    }

    private fun renderSendCount() {
        view?.showPromptText(SendCountFormatter.format(smsSendCount))
    }

    override fun resendCode() {
        view?.showResendOption()
        view?.hideResendOption()
        mTwoFaRepository.resendSecureCode(mTwoFaResponse.getTwofaAuthorization()!!.id!!)
                .observeOn(mUiScheduler)
                .subscribe(object : SwallowingObserver<SecureCodeDto>(mAnalytics) {
                    public override fun onNext(secureCode: SecureCodeDto) {
                        // The server's count replaces the local value, which resetSmsSendCount
                        // starts at 1.
                        smsSendCount = secureCode.smsSendCount
                        renderSendCount()
                        view?.onVerifyStart()
                        if (smsSendCount < 10) {
                            view?.clearCode()
                        }
                    }

                    // On failure the entered code is cleared and the error handler's message is
                    // shown.
                    public override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.onVerifyStart()
                        view?.clearCode()
                        view?.showVerifyError(mErrorHandler.getErrorMessage(e))
                    }

                    public override fun onSubscribe(disposable: Disposable) {
                        resendSubscription = disposable
                    }
                })
    }

    override fun onTwoFactorAuthFailed() {
        view?.showCountdown(R.string.safe_code_error)
    }

    override fun showErrorMessage(message: String) {
        view?.showVerifyError(message)
    }

    override fun onUnhandledError(throwable: Throwable) {
        view?.showVerifyFailure(throwable)
    }

    /**
     * Disposing first stops pending callbacks from reaching a view that is about to be set to
     * null.
     */
    override fun onDetach() {
        disposeQuietly(resendSubscription)
        disposeQuietly(verifySubscription)
        if (completionAction != null) {
            mScheduledExecutor.cancel(completionAction!!)
        }
        view = null
    }

    override fun saveInstanceState(outState: Bundle) {}

    override fun restoreInstanceState(savedInstanceState: Bundle?) {}

    override fun onAccountDisabled() {
        // Requires an attached view, because view!! throws when the presenter is detached.
        val resourceString = view!!.getResourceString(R.string.account_locked_error, view!!.getResourceString(R.string.customer_support_number))
        view?.logoutUser(resourceString)
    }

    /**
     * Accepts null because either request may never have been subscribed before detach.
     */
    private fun disposeQuietly(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose()
        }
    }

    companion object
}
