/*
 * Turns an HTTP error status and body into a MacServiceThrowable with the raw body attached. It
 * first reads the body as an ErrorResponse and picks a throwable from getKind: the unauthenticated
 * branch gives a hard-locked throwable when the body mentions ACCOUNT_OTP_LOCKED (any case), or
 * else a plain unauthenticated one, and every other kind gives a business throwable. It then reads
 * the same body as a TamRecoverErrorResponse, and if that has a non-null error it replaces the
 * earlier choice. Any parse failure in the first step leaves an unknown throwable that carries the
 * exception.
 */
package errors

import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.MacErrorConverter
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.exception.HardLockedMacServiceThrowable
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.exception.UnAuthenticatedMacServiceThrowable
import com.valrevan.service.api.exception.UnknownMacServiceThrowable
import com.valrevan.service.api.exception.withBody
import com.valrevan.service.api.model.error.TamRecoverErrorResponse
import app.serialization.Serializer
import analytics.AnalyticsTracker

class ErrorConverter(
    serializer: Serializer,
    sslException: reactive.subject.BehaviorSubject<Boolean>,
    analytics: AnalyticsTracker
) : MacErrorConverter(
        serializer,
        sslException,
        analytics
) {
    override fun getThrowableFromError(errorBody: String, httpStatusCode: Int): MacServiceThrowable {
        // Starts as an unknown throwable with no cause, so a value exists even before either parse
        // runs.
        var throwable: MacServiceThrowable = UnknownMacServiceThrowable(httpStatusCode, getKind(httpStatusCode), "")

        try {
            val errorResponse = serializer.deserialize(ErrorResponse::class.java, errorBody)
            val kind = getKind(httpStatusCode)
            throwable = when {
                kind === "unauthenticated" -> {
                    if (!errorBody.contains("ACCOUNT_OTP_LOCKED", ignoreCase = true)) {
                        UnAuthenticatedMacServiceThrowable()
                    } else {
                        HardLockedMacServiceThrowable()
                    }
                }
                else -> {
                    BusinessMacServiceThrowable(errorResponse, httpStatusCode, kind, "")
                }
            }
        } catch (ex: Exception) {
            throwable = UnknownMacServiceThrowable(httpStatusCode, getKind(httpStatusCode), "", ex)
        }

        // Runs even when the first parse failed, so a valid recovery error still wins over the
        // unknown fallback.
        try {
            val tamErrorResponse = serializer.deserialize(
                    TamRecoverErrorResponse::class.java,
                    errorBody
            )
            tamErrorResponse
                    .takeIf { it.error != null }
                    ?.let {
                        throwable = BusinessMacServiceThrowable(it, httpStatusCode, getKind(httpStatusCode), "")
                    }
        } catch (ex: Exception) {
            UnknownMacServiceThrowable(httpStatusCode, getKind(httpStatusCode), "", ex)
        }
        // The result of either step is returned with the original body attached.
        return throwable.withBody(errorBody)
    }
}
