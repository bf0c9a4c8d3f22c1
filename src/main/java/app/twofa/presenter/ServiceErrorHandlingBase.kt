/*
 * Routes a service error to one of four abstract callbacks. A business error is checked for known
 * error codes. A network error gets its message from the supplied handler. Any other error, or a
 * business error with no known code, goes to onUnhandledError.
 */
package app.twofa.presenter

import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.ErrorResponseHelper
import com.valrevan.service.api.ServiceErrorHandler
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.exception.NetworkMacServiceThrowable

abstract class ServiceErrorHandlingBase {

    private val errorResponseHelper = ErrorResponseHelper()

    protected fun handleServiceError(error: Throwable, serviceErrorHandler: ServiceErrorHandler) {
        var errorHandled = false

        if (error is BusinessMacServiceThrowable) {
            val errorCodes = errorResponseHelper.getErrorCodes(error.macError as ErrorResponse)
            if (errorCodes.isNotEmpty()) {
                when {
                    // Only the first matching branch runs, so a response holding both codes calls
                    // only onTwoFactorAuthFailed.
                    errorCodes.contains("twoFactorAuthorisationFailed") -> {
                        errorHandled = true
                        onTwoFactorAuthFailed()
                    }
                    errorCodes.contains("accountDisabled") -> {
                        errorHandled = true
                        onAccountDisabled()
                    }
                }
            }
        }

        // Network errors never reach onUnhandledError, even when no code was handled.
        if (error is NetworkMacServiceThrowable) {
            showErrorMessage(serviceErrorHandler.getErrorMessage(error))
        } else if (!errorHandled) onUnhandledError(error)
    }

    protected abstract fun onTwoFactorAuthFailed()

    protected abstract fun onAccountDisabled()

    protected abstract fun showErrorMessage(message: String)

    protected abstract fun onUnhandledError(error: Throwable)
}
