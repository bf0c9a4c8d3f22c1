/*
 * Turns an error response body and an HTTP status into a typed MacServiceThrowable. The body is
 * parsed as the NTB error model, falling back to the BOS model. Codes found anywhere in the raw
 * text then pick the type ahead of the kind derived from the status. Any failure produces an
 * unknown throwable, and every result carries the raw body.
 */
package app.service.error

import analytics.AnalyticsTracker
import app.serialization.Serializer
import com.valrevan.service.api.MacErrorConverter
import com.valrevan.service.api.NtbErrorResponse
import com.valrevan.service.api.bos.BosErrorResponse
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.exception.ExpiredAccessTokenMacServiceThrowable
import com.valrevan.service.api.exception.HardLockedMacServiceThrowable
import com.valrevan.service.api.exception.InvalidAccessTokenMacServiceThrowable
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.exception.ResendChallengeSoftLockMacServiceThrowable
import com.valrevan.service.api.exception.UnAuthenticatedMacServiceThrowable
import com.valrevan.service.api.exception.UnknownMacServiceThrowable
import com.valrevan.service.api.exception.withBody
import com.valrevan.service.api.model.error.MacError

class ErrorConverter(serializer: Serializer, sslException: reactive.subject.BehaviorSubject<Boolean>, analytics: AnalyticsTracker) :
    MacErrorConverter(serializer, sslException, analytics) {
    /**
     * Order matters because the text markers are checked before the kind. For example, an
     * unauthenticated status whose body contains INVALID_ACCESS_TOKEN becomes an invalid-token
     * throwable, not an unauthenticated one.
     */
    protected override fun getThrowableFromError(errorResponseJson: String, statusCode: Int): MacServiceThrowable {
        val throwable: MacServiceThrowable = try {
            var error: MacError
            try {
                // If both parses throw, the outer catch produces the unknown throwable, so the
                // token checks are skipped for bodies that cannot be parsed.
                error = serializer.deserialize(
                    NtbErrorResponse::class.java,
                    errorResponseJson
                )
            } catch (exception: Exception) {
                // fall back to the BOS error model
                error = serializer.deserialize(BosErrorResponse::class.java, errorResponseJson)
            }
            // The kind is compared with "unauthenticated" below and is also passed to the business
            // and unknown throwables.
            val kind = getKind(statusCode)

            // treat resend challenge and invalid challenge as soft lock
            if (errorResponseJson.contains("RESEND_CHALLENGE_SOFT_LOCK") ||
                errorResponseJson.contains("INVALID_CHALLENGE_SOFT_LOCK")
            ) {
                ResendChallengeSoftLockMacServiceThrowable(error)
            } else if (errorResponseJson.contains("INVALID_ACCESS_TOKEN")) {
                InvalidAccessTokenMacServiceThrowable()
            } else if (errorResponseJson.contains("EXPIRED_ACCESS_TOKEN")) {
                ExpiredAccessTokenMacServiceThrowable()
            } else if (kind == "unauthenticated") {
                // Within unauthenticated responses, an ACCOUNT_OTP_LOCKED marker selects the
                // hard-locked throwable.
                if (errorResponseJson.contains("ACCOUNT_OTP_LOCKED")) HardLockedMacServiceThrowable() else UnAuthenticatedMacServiceThrowable()
            } else {
                BusinessMacServiceThrowable(error, statusCode, kind, "")
            }
        } catch (ex: Exception) {
            // Reached when deserialization fails for both models or any other step throws; the
            // exception is kept as the cause.
            UnknownMacServiceThrowable(statusCode, getKind(statusCode), "", ex)
        }
        // Attaches the raw JSON to whichever throwable was chosen, including the unknown one.
        return throwable.withBody(errorResponseJson)
    }

    companion object
}
