/*
 * Extends the default message resolution with one insurance case: the parent's message is worked
 * out first and is replaced by a fixed no-policy text when the error's action codes include the
 * super-insurance-cover code.
 */
package app.error

import android.content.Context
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.ErrorResponseHelper
import com.valrevan.service.api.exception.BusinessMacServiceThrowable

class InsuranceErrorHandler(context: Context) : DefaultErrorHandler(context) {

    companion object {
        const val GET_SUPER_INSURANCE_COVER = "account.getSuperInsuranceCover"
    }

    override fun resolveMessage(throwable: Throwable): String? {

        var message: String? = super.resolveMessage(throwable)
        if (throwable is BusinessMacServiceThrowable) {
            val actionErrors = ErrorResponseHelper().getErrorActionCodes(throwable.macError as? ErrorResponse)
            // This checks the action codes, not the pay-id codes.
            if (actionErrors.contains(GET_SUPER_INSURANCE_COVER)){
                message = "No policy found for this account."
            }
        }

        return message
    }
}
