/*
 * Turns a failed service call into FieldErrors. At construction it stores a localized message for
 * each service error code that belongs to the given validators' field types. A companion map gives
 * each code's field type. Blocking errors become a single type 5 error. Otherwise the codes are
 * read from the ErrorResponse, and each code becomes one FieldError: its stored message and type
 * if it has one, else the helper's message with type 5, else nothing.
 */
package app.payment.validation

import android.content.res.Resources
import app.error.ActionErrorHandler
import au.com.afg.R
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.ErrorResponseHelper
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import io.reactivex.Observable

class ServiceErrorMapper(
    private val mErrorHandler: ActionErrorHandler,
    private val mResources: Resources,
    vararg fieldValidator: FieldValidator<*>
) : ErrorFinder<BusinessMacServiceThrowable> {

    /**
     * Maps each code to its localized message and is filled once at construction. Only codes for
     * the field types passed in are present. For example, without a validator of type 6,
     * cashInvalidEFT falls back to the helper's message with type 5.
     */
    private val messages = HashMap<String, String>()
    private val fieldValidators: Array<out FieldValidator<*>> = fieldValidator

    init {
        populateMessages()
    }

    /**
     * Two validators of the same type just rewrite the same strings. A type with no branch, such
     * as 5, adds nothing.
     */
    private fun populateMessages() {
        for (fieldValidator in fieldValidators) {
            when (fieldValidator.fieldType) {
                4 -> {
                    messages["amountNotEntered"] = mResources.getString(R.string.amount_not_entered)
                    messages["amountOutsideMinAndMax"] = mResources.getString(R.string.amount_outside_min_and_max)
                }
                1 -> {
                    messages["invalidPaymentDate"] = mResources.getString(R.string.invalid_payment_date)
                    messages["invalidDateAfterToday"] = mResources.getString(R.string.error_invalid_date_after_today)
                    messages["invalidDateNotWithinNext12Months"] = mResources.getString(R.string.error_invalid_date_not_within_next_12_months)
                    messages["notePublicHolidayPaymentNextBusinessDay"] = mResources.getString(R.string.error_date_not_available)
                }
                // Three daily-limit codes share one message, and the npp and account limit codes
                // share another.
                0 -> {
                    messages["paymentInsufficientFunds"] = mResources.getString(R.string.insufficient_funds_error)
                    messages["payAnyoneDailyLimitExceeded"] = mResources.getString(R.string.pay_anyone_daily_limit_exceeded)
                    messages["dailyLimitExceeded"] = mResources.getString(R.string.pay_anyone_daily_limit_exceeded)
                    messages["bPayDailyLimitExceeded"] = mResources.getString(R.string.pay_anyone_daily_limit_exceeded)
                    messages["nppLimitBreached"] = mResources.getString(R.string.daily_payment_limit_breached)
                    messages["accountLimitBreached"] = mResources.getString(R.string.daily_payment_limit_breached)
                    messages["unacceptablePaymentMethod"] = mResources.getString(R.string.payee_does_not_accept_payment_from_account)
                }
                3 -> messages["invalidMakePaymentCRN"] = mResources.getString(R.string.invalid_make_payment_crn)
                6 -> messages["cashInvalidEFT"] = mResources.getString(R.string.invalid_make_payment_eft)
            }
        }
    }

    override fun findErrors(throwable: BusinessMacServiceThrowable): Observable<FieldError> {
        // Blocking errors skip code parsing entirely and yield one type 5 error with the handler's
        // message.
        if (mErrorHandler.isBlockingError(throwable)) {
            return Observable.just(FieldError(
                mErrorHandler.getErrorMessage(throwable),
                5)
            )
        }

        // A macError of any other type makes this throw instead of emitting an error.
        val sdkErrorResponse = throwable.macError as ErrorResponse
        val errorResponseHelper = ErrorResponseHelper()

        // The two helper lookups are tried in turn. The second is used only when the first returns
        // no codes.
        var errorCodes = errorResponseHelper.getErrorsCodes(sdkErrorResponse)
        if (errorCodes.isEmpty()) {
            errorCodes = errorResponseHelper.getErrorCodes(sdkErrorResponse)
        }
        if (errorCodes.isEmpty()) {
            errorCodes = emptyList()
        }

        // With no codes at all, one generic error of type 5 is emitted.
        return if (errorCodes.isEmpty()) {
            Observable.just(FieldError(errorResponseHelper.getGenericError(null), 5))
        } else {
            Observable.fromIterable(errorCodes).flatMap { errorCode ->
                val message = messages[errorCode]
                // A stored code takes its field type from the companion map. Both maps list the
                // same fifteen codes with matching types, so the !! holds for every key in
                // messages. For example, invalidMakePaymentCRN gives its message with type 3.
                if (messages.keys.contains(errorCode) && message != null) {
                    Observable.just(FieldError(message, ServiceErrorMapper.errorCodes[errorCode]!!))
                } else {
                    // Codes without a stored message fall back to the helper's text for that code
                    // with type 5. An empty text drops the code.
                    val message2 = errorResponseHelper.getErrorMessageForErrorCode(errorCode, sdkErrorResponse)
                    if (message2.isNotEmpty()) {
                        Observable.just(FieldError(message2, 5))
                    } else {
                        Observable.empty()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Maps each code to its field type and is shared by all instances. It must contain every
         * code that populateMessages adds, or the !! in findErrors throws.
         */
        private val errorCodes: HashMap<String, Int>

        init {
            errorCodes = HashMap<String, Int>().apply {
                put("amountNotEntered", 4)
                put("amountOutsideMinAndMax", 4)

                put("invalidPaymentDate", 1)
                put("invalidDateAfterToday", 1)
                put("invalidDateNotWithinNext12Months", 1)
                put("notePublicHolidayPaymentNextBusinessDay", 1)

                put("paymentInsufficientFunds", 0)
                put("payAnyoneDailyLimitExceeded", 0)
                put("dailyLimitExceeded", 0)
                put("bPayDailyLimitExceeded", 0)
                put("accountLimitBreached", 0)
                put("nppLimitBreached", 0)
                put("unacceptablePaymentMethod", 0)

                put("invalidMakePaymentCRN", 3)

                put("cashInvalidEFT", 6)
            }
        }
    }
}
