/*
 * Turns an HTTP error body and status code into a MacServiceThrowable. It parses the JSON into
 * ErrorResponse, picks a subtype from the kind derived from the status, and attaches the raw body
 * to whatever it returns.
 */
package network.error

import app.serialization.Serializer
import analytics.AnalyticsTracker
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.MFAPayloadErrorResponse
import com.valrevan.service.api.MFAPayloadErrorResponseWrapper
import com.valrevan.service.api.MacErrorConverter
import com.valrevan.service.api.getMfaPayloadNewErrorObject
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.exception.HardLockedMacServiceThrowable
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.exception.UnAuthenticatedMacServiceThrowable
import com.valrevan.service.api.exception.UnknownMacServiceThrowable
import com.valrevan.service.api.exception.withBody
import reactive.subject.BehaviorSubject

class ErrorResponseConverter(serializer: Serializer,
                             sslException: BehaviorSubject<Boolean>,
                             analytics: AnalyticsTracker)
    : MacErrorConverter(serializer, sslException, analytics) {

    override fun getThrowableFromError(errorResponseJson: String, httpStatusCode: Int): MacServiceThrowable {
        val throwable = try {
            var errorResponse = this.serializer.deserialize(ErrorResponse::class.java, errorResponseJson)
            // When an extra MFA error object is found, it is appended after any existing errors,
            // or stands alone when there are none, and the list is wrapped again.
            getMfaPayloadNewErrorObject(serializer, errorResponseJson)?.let { error ->
                errorResponse.mfaPayloadError = errorResponse.mfaPayloadError?.errorList().orEmpty().plus(listOf(error)).let(::MFAPayloadErrorResponse).let(::MFAPayloadErrorResponseWrapper)
            }

            val kind = getKind(httpStatusCode)
            when (kind) {
                "unauthenticated" -> {
                    // A raw substring check over the whole body, so the code matches wherever it
                    // appears in the JSON; the parsed errorResponse is not used on this branch.
                    if (errorResponseJson.contains("ACCOUNT_OTP_LOCKED"))
                        HardLockedMacServiceThrowable()
                    else
                        UnAuthenticatedMacServiceThrowable()
                }
                else -> BusinessMacServiceThrowable(errorResponse, httpStatusCode, kind, "")
            }
        } catch (ex: Exception) {
            // Any exception while parsing or classifying lands here and is kept as the cause.
            UnknownMacServiceThrowable(httpStatusCode, getKind(httpStatusCode), "", ex)
        }
        return throwable.withBody(errorResponseJson)
    }

}
