/*
 * Reads error codes from the service library's business errors and turns them into ErrorMessage
 * entries for display. extractErrorCode looks inside the throwable's macError response, whose
 * shape varies, and falls back to the inherited extraction; toErrorMessage then looks the code up
 * in a fixed table that merges several backend code sets.
 */
package auth.errors

import android.content.Context
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.model.error.TamRecoverErrorResponse
import com.valrevan.service.api.model.error.TamUnlockMacErrorResponse
import support.CollectionUtils

class ServiceErrorMapper(context: Context) : ErrorMessageHandler(context) {

    /**
     * The Elvis applies to the whole when, so the inherited extraction runs both for other
     * throwable types and when a recognised response holds no code.
     */
    override fun extractErrorCode(throwable: Throwable): String? = when (throwable) {
        is BusinessMacServiceThrowable -> when (val response = throwable.macError) {
            is TamRecoverErrorResponse -> response.error?.code
            is TamUnlockMacErrorResponse -> response.code
            is ErrorResponse -> response.errorList?.let { CollectionUtils.firstOrNull(it) }?.code
            else -> null
        }
        else -> null
    } ?: super.extractErrorCode(throwable)

    /**
     * Returns null when no code is found or the code is absent from the table, so callers need a
     * fallback for unknown errors; for example "password-in-history" gives
     * PASSPHRASE_USED_PAST_6_TIMES.
     */
    fun toErrorMessage(throwable: Throwable): ErrorMessage? {
        return extractErrorCode(throwable)?.let { code ->
            when (code) {
                "IAM10002" -> ErrorMessage.INVALID_DETAILS
                "IAM10003" -> ErrorMessage.CAN_NOT_SEND_SMS
                "IAM10004" -> ErrorMessage.SESSION_TIME_OUT
                "IAM10005" -> ErrorMessage.SESSION_TIME_OUT
                "IAM10006" -> ErrorMessage.INVALID_TOKEN
                "IAM10007" -> ErrorMessage.PASSPHRASE_USED_PAST_6_TIMES
                "IAM10011" -> ErrorMessage.ACCOUNT_BLOCKED

                "900012" -> ErrorMessage.INVALID_DETAILS
                "900013" -> ErrorMessage.MULTIPLE_MACS

                "invalid_otp_code" -> ErrorMessage.INVALID_TOKEN
                "expired_otp_code" -> ErrorMessage.SESSION_TIME_OUT
                "account_otp_locked" -> ErrorMessage.ACCOUNT_BLOCKED

                "tamUpdatePassphraseError" -> ErrorMessage.PASSPHRASE_USED_PAST_6_TIMES
                "password-in-history" -> ErrorMessage.PASSPHRASE_USED_PAST_6_TIMES
                "self_service_rejected_account_locked" -> ErrorMessage.ACCOUNT_BLOCKED

                "AUTH_SERVICE_ERR" -> ErrorMessage.SESSION_TIME_OUT

                "NOT_FOUND" -> ErrorMessage.INVALID_DETAILS
                "PASSWORD_IN_HISTORY" -> ErrorMessage.PASSPHRASE_USED_PAST_6_TIMES

                "resource_not_found" -> ErrorMessage.INVALID_DETAILS

                "ACCOUNT_LOCKED" -> ErrorMessage.ACCOUNT_BLOCKED
                "COMMON" -> ErrorMessage.PASSPHRASE_COMMON

                else -> null
            }
        }
    }
}
