/*
 * Maps pay-id error codes from a business error response to string resources and falls back to the
 * generic error text. isPayIdError tests the same codes and the same errorType, so the two methods
 * must be kept in step when a code is added.
 */
package app.error

import android.content.Context
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import au.com.afg.R.string as ResourceIds

open class PayIdErrorHandler(context: Context?) : BaseErrorHandler(context!!) {

    override fun resolveMessage(throwable: Throwable): String {
        var message = context.getString(ResourceIds.generic_error)
        if (throwable is BusinessMacServiceThrowable) {
            val payIdErrors = errorResponseHelper.getPayIdErrorCodes(throwable.macError as? ErrorResponse)
            // The first matching branch wins, in this order; for example, codes
            // [payeeAlreadyExist, billerLookupError] give the invalid biller code text.
            when {
                payIdErrors.contains("billerLookupError") -> message = context.getString(ResourceIds.not_a_valid_biller_code)
                payIdErrors.contains("requestedDataNotFound") -> message = context.getString(ResourceIds.bsb_is_not_valid)
                payIdErrors.contains("invalidPayeeCRN") -> message = context.getString(ResourceIds.crn_error)
                payIdErrors.contains("payeeAlreadyExist") -> message = context.getString(ResourceIds.pay_id_duplicate_error)
                // A "too many request" errorType gets the same text as oppOffline, even when no
                // pay-id codes are present.
                payIdErrors.contains("oppOffline") || throwable.errorType == "too many request" -> message = context.getString(ResourceIds.pay_id_error)
            }
        }
        return message
    }

    fun isPayIdError(throwable: Throwable): Boolean {
        var isPayIdError = false
        if (throwable is BusinessMacServiceThrowable) {
            val payIdErrors = errorResponseHelper.getPayIdErrorCodes(throwable.macError as? ErrorResponse)
            isPayIdError = payIdErrors.contains("billerLookupError") || payIdErrors.contains("requestedDataNotFound") || payIdErrors.contains("invalidPayeeCRN") || payIdErrors.contains("payeeAlreadyExist") || payIdErrors.contains("oppOffline") || throwable.errorType == "too many request"
        }
        return isPayIdError
    }
}
