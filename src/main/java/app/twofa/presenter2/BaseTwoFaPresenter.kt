/*
 * Runs a two-factor password step for any TwoFaResponse subtype. submitPassword checks the entered
 * text, writes it into the held response's authorization as answer1, and passes that response to
 * the subclass's createSubmitSingle. The Disposable that method returns is registered through
 * addSubscription. Subclasses send results to handleSuccess or handleError, which update the view.
 * submitPassword, handleError and handleSuccess do nothing when no view is attached.
 */
package app.twofa.presenter2

import analytics.AnalyticsTracker
import au.com.afg.R
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.ErrorResponseHelper
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import app.error.ActionErrorHandler
import log.logError
import io.reactivex.disposables.Disposable
import app.analytics.screens.AnalyticsEvent
import app.twofa.view.TwoFaResponseView

abstract class BaseTwoFaPresenter<T : TwoFaResponse> constructor(
        private val mTwoFaResponse: T,
        private val mAnalytics: AnalyticsTracker,
        private val mErrorHandler: ActionErrorHandler
) : TwoFaPresenter() {

    private val errorResponseHelper = ErrorResponseHelper()

    override fun submitPassword(password: String?) {
        val view = view ?: return

        // A null or empty password only shows a message, and a locked view is only reset; in both
        // cases no request is sent.
        if (password == null || password.isEmpty()) {
            view.showAttemptsLeft(R.string.password_cannot_be_empty)
        } else if (view.isLocked()) {
            view.resetForm()
        } else {
            view.hideKeyboard()

            // If twofaAuthorization is null the password is not stored, but the submit below still
            // runs.
            mTwoFaResponse.twofaAuthorization?.answer1 = password

            addSubscription(createSubmitSingle(mTwoFaResponse))
        }
    }

    /**
     * Must start the request for the given response; the returned Disposable is tracked via
     * addSubscription in submitPassword.
     */
    protected abstract fun createSubmitSingle(twoFaResponse: TwoFaResponse): Disposable

    override fun onAttach(view: TwoFaResponseView) {
        super.onAttach(view)

        mAnalytics.track(AnalyticsEvent.Screen())
    }

    override fun displayResponse() {
        view?.onResponseSuccess(mTwoFaResponse)
    }

    fun handleError(e: Throwable) {
        e.logError("BasePasswordAuthorizationPr", "handleError", mAnalytics)
        val view = view ?: return

        // The cast throws if macError is not an ErrorResponse. A case-sensitive password error and
        // all other service errors return the user home, while accountDisabled only shows the lock
        // message.
        if (e is BusinessMacServiceThrowable) {
            val error = e.macError as ErrorResponse
            val errorCodes = errorResponseHelper.getErrorCodes(error)

            if (errorCodes.contains("invalidPasswordCaseSensitive")) {
                view.showAttemptsLeft(R.string.payment_password_error)
                view.navigateHome()
            } else if (errorCodes.contains("accountDisabled")) {
                // The lock message is formatted with the support number resource as its argument.
                view.showLockedMessage(view.getResourceString(R.string.account_locked_error, view.getResourceString(R.string.customer_support_number)))
            } else {
                view.showFailure(errorResponseHelper.getGenericError(error))

                view.navigateHome()
            }
        } else {
            view.showFailure(mErrorHandler.getErrorMessage(e))

            view.navigateHome()
        }
    }

    fun handleSuccess(twoFaResponse: TwoFaResponse) {
        val view = view ?: return

        // The screen closes before the response is passed on to showResponse.
        view.closeScreen()
        view.showResponse(twoFaResponse)
    }

    companion object
}
