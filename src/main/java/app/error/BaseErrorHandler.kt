/*
 * Turns service-layer throwables and server error codes into text for the user, mostly from
 * Android string resources. getErrorMessage(throwable) chooses a branch by exception type. A
 * network error is resolved again by its error code through the code-based getErrorMessage, which
 * subclasses may override. Unauthenticated, corrupted-session and validation errors get a resource
 * message or the exception's own message. Any other throwable goes to the subclass hook
 * resolveMessage. Business errors and unknown codes fall back to the caller's default and then to
 * getDefaultErrorMessage().
 */
package app.error

import android.content.Context
import app.resources.R
import com.valrevan.service.api.ErrorResponseHelper
import com.valrevan.service.api.ServiceErrorHandler
import com.valrevan.service.api.exception.CorruptedSessionMacServiceThrowable
import com.valrevan.service.api.exception.NetworkMacServiceThrowable
import com.valrevan.service.api.exception.UnAuthenticatedMacServiceThrowable
import com.valrevan.service.api.exception.ValidationMacServiceThrowable

abstract class BaseErrorHandler protected constructor(context: Context) : ServiceErrorHandler {

    protected var context: Context
        private set
    protected val errorResponseHelper: ErrorResponseHelper = ErrorResponseHelper()
    /**
     * Subclasses may override this text. The business branch and the unknown-code branch use it,
     * but the validation branch uses its own literal, so an override does not reach that path.
     */
    protected open fun getDefaultErrorMessage(): String = "Sorry! Something went wrong. Please try again later."

    /**
     * Hook for throwables that match none of the type checks. Returning null lets the caller's
     * default, then getDefaultErrorMessage(), supply the text.
     */
    protected abstract fun resolveMessage(throwable: Throwable): String?

    init {
        this.context = context
    }

    /**
     * For a network error the code goes through the virtual getErrorMessage(code, ...), with the
     * exception's description as that call's default. A subclass override, such as the card maps,
     * is therefore checked before the shared code table.
     */
    override fun getErrorMessage(throwable: Throwable, defaultMessage: String?): String {
        var message = defaultMessage
        if (throwable is NetworkMacServiceThrowable) {
            // Network layer error
            message = getErrorMessage(throwable.errorMessage!!, throwable.description)
        } else if (throwable is UnAuthenticatedMacServiceThrowable) {
            // Unauthenticated
            message = context.resources.getString(R.string.unauthenticated_state)
        } else if (throwable is CorruptedSessionMacServiceThrowable) {
            // Corrupted session
            message = context.getString(
                R.string.generic_error_corrupted_session,
                context.getString(R.string.login_take_me_to_mobile_blocking_dialog_title),
                context.getString(R.string.customer_support_number)
            )
        } else if (throwable is ValidationMacServiceThrowable) {
            // Validation error
            message = throwable.message ?: "Sorry! Something went wrong. Please try again later."
        } else {
            // Business error
            val errorMessage = resolveMessage(throwable)
            // Precedence is the subclass result, then the caller's default, then the class
            // default. For example, resolveMessage returning null with defaultMessage null yields
            // getDefaultErrorMessage().
            message = errorMessage ?: message ?: getDefaultErrorMessage()
        }
        return message
    }

    override fun getErrorMessage(code: String, defaultMessage: String?): String {
        // Maps known payment error codes to localized strings, and the general and pay-anyone
        // daily-limit codes share one resource. An unmatched code returns defaultMessage or, when
        // that is null, getDefaultErrorMessage().
        return when(code) {
            DAILY_LIMIT_EXCEED -> context.getString(R.string.pay_anyone_daily_limit_exceeded)
            INSUFFICIENT_FUND -> context.getString(R.string.insufficient_funds_error)
            INVALID_CRN -> context.getString(R.string.invalid_make_payment_crn)
            DAILY_PAY_ANYONE_LIMIT_EXCEED -> context.getString(R.string.pay_anyone_daily_limit_exceeded)
            DAILY_BPAY_LIMIT_EXCEED -> context.getString(R.string.bpay_daily_limit_exceeded)
            AMOUNT_OUT_OF_RANGE -> context.getString(R.string.amount_outside_min_and_max)
            AMOUNT_NOT_ENTERED -> context.getString(R.string.amount_not_entered)
            INVALID_PAYMENT_DATE -> context.getString(R.string.invalid_payment_date)
            else -> defaultMessage ?: getDefaultErrorMessage()
        }
    }

    /**
     * Server error code strings, matched exactly and case-sensitively by the when above.
     */
    companion object {
        private const val INSUFFICIENT_FUND = "paymentInsufficientFunds"
        private const val INVALID_CRN = "invalidMakePaymentCRN"
        private const val DAILY_LIMIT_EXCEED = "dailyLimitExceeded"
        private const val DAILY_PAY_ANYONE_LIMIT_EXCEED = "payAnyoneDailyLimitExceeded"
        private const val DAILY_BPAY_LIMIT_EXCEED = "bPayDailyLimitExceeded"
        private const val AMOUNT_OUT_OF_RANGE = "amountOutsideMinAndMax"
        private const val AMOUNT_NOT_ENTERED = "amountNotEntered"
        private const val INVALID_PAYMENT_DATE = "invalidPaymentDate"
    }
}
