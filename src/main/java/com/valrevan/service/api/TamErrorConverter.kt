/*
 * Turns an error response body into a MacServiceThrowable by trying three response shapes against
 * the same JSON in turn. A corrupted-session match on the first shape returns at once. Otherwise
 * each later shape that parses and has its key field set replaces the earlier result, so the
 * unlock shape outranks the recover shape, which outranks the basic one. Parse failures are logged
 * and leave the previous result in place, and the raw body is attached to whatever is returned.
 */
package com.valrevan.service.api

import analytics.AnalyticsTracker
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.exception.CorruptedSessionMacServiceThrowable
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.exception.UnknownMacServiceThrowable
import com.valrevan.service.api.exception.withBody
import com.valrevan.service.api.model.error.TamErrorResponse
import com.valrevan.service.api.model.error.TamRecoverErrorResponse
import com.valrevan.service.api.model.error.TamUnlockMacErrorResponse
import timber.log.Timber
import app.serialization.Serializer
import reactive.subject.BehaviorSubject

class TamErrorConverter(
        serializer: Serializer,
        sslException: BehaviorSubject<Boolean>,
        analytics: AnalyticsTracker
) : MacErrorConverter(serializer, sslException, analytics) {

    override fun getThrowableFromError(errorResponseJson: String,
         responseStatusCode: Int): MacServiceThrowable {

        // Fallback kept when none of the three parses succeeds, with an empty message.
        var macThrowable: MacServiceThrowable = UnknownMacServiceThrowable(responseStatusCode, getKind(responseStatusCode), "")

        try {
            val tamErrorResponse = serializer.deserialize(TamErrorResponse::class.java, errorResponseJson)
            val kind = getKind(responseStatusCode)

            // Placeholders keep the contains checks below from working on null fields.
            val errorDescription = tamErrorResponse.errorDescription ?: "no_error_description"
            val error = tamErrorResponse.error ?: "no_error"

            when {

                "unauthenticated" == kind ||
                        "client error" == kind -> {

                    // This check runs only for the two kinds tested above. Either description code
                    // or the error value marks the session as corrupted, and this path skips the
                    // later parses.
                    if(errorDescription.contains(SESSION_CORRUPTED) ||
                            errorDescription.contains(SESSION_CORRUPTED_2) ||
                            error.contains(SESSION_CORRUPTED_ERROR)){

                        val throwable: MacServiceThrowable = CorruptedSessionMacServiceThrowable()
                        return throwable.withBody(errorResponseJson)
                    }
                }
            }

            macThrowable = BusinessMacServiceThrowable(
                    tamErrorResponse, responseStatusCode, kind, "")
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to extract TamErrorResponse")
        }

        try {
            val csamRecoverErrorResponse = serializer.deserialize(TamRecoverErrorResponse::class.java, errorResponseJson)

            // Overrides the previous result only when error is set; otherwise the earlier result
            // stands.
            if (csamRecoverErrorResponse.error != null) {
                macThrowable = BusinessMacServiceThrowable(
                        csamRecoverErrorResponse, responseStatusCode, getKind(responseStatusCode), "")
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to extract TamErrorResponse")
        }

        try {
            val csamRecoverErrorResponse = serializer.deserialize(TamUnlockMacErrorResponse::class.java, errorResponseJson)

            // Same rule keyed on code; when it is set, this result wins over both earlier ones.
            if (csamRecoverErrorResponse.code != null) {
                macThrowable = BusinessMacServiceThrowable(
                        csamRecoverErrorResponse, responseStatusCode, getKind(responseStatusCode), "")
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to extract TamErrorResponse")
        }

        return macThrowable.withBody(errorResponseJson)
    }

    companion object {

        const val SESSION_CORRUPTED = "FBTOAU211E"
        const val SESSION_CORRUPTED_2 = "FBTOAU202E"
        const val SESSION_CORRUPTED_ERROR = "invalid_token"

        private const val TAM_ERROR_PWD_CHANGE_PIN_AUTH = "PWD_CHANGE_PIN_AUTH"
        const val TAM_ERROR_ACC_LOCKED_ERR = "ACC_LOCKED_ERR"

        /**
         * True only for a MacServiceThrowable whose message is non-null and contains the given
         * text; any other Throwable gives false.
         */
        private fun isContainsError(e: Throwable, error: String): Boolean {
            if (e is MacServiceThrowable) {
                return e.message != null && e.message!!.contains(error)
            }

            return false
        }

        fun isAccountLocked(e: Throwable): Boolean {
            return isContainsError(e, TAM_ERROR_ACC_LOCKED_ERR)
        }

        fun requiresNewPasswordToBeEntered(e: Throwable): Boolean {
            return isContainsError(e, TAM_ERROR_PWD_CHANGE_PIN_AUTH)
        }
    }
}
