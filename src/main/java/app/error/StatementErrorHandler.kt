/*
 * Extends the default handler for statements: the parent's message is replaced with a
 * no-transactions text when the error codes contain the statement code, and the default error text
 * is overridden.
 */
package app.error

import android.content.Context
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.ErrorResponseHelper
import com.valrevan.service.api.exception.BusinessMacServiceThrowable

class StatementErrorHandler(context: Context) : DefaultErrorHandler(context) {

    companion object {
        const val NO_TRANSACTION_FOUND = "statement.no.transactions"
    }

    override fun resolveMessage(throwable: Throwable): String? {
        var message: String? = super.resolveMessage(throwable)

        if (throwable is BusinessMacServiceThrowable) {
            // This reads the general error codes, unlike the action codes that the insurance
            // handler reads.
            val actionErrors = ErrorResponseHelper().getErrorCodes(throwable.macError as? ErrorResponse)
            if (actionErrors.isNotEmpty() && actionErrors.contains(NO_TRANSACTION_FOUND)) {
                message = "No transactions have been found for the month selected."
            }

        }

        return message
    }

    override fun getDefaultErrorMessage(): String {
        return "Oh no, an error has occurred"
    }
}
