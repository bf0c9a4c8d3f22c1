/*
 * Turns pay-id error codes from a business error response into a user-facing message, and tells
 * whether those codes should block the action. resolveMessage copies the code list and consumes
 * each known code through removeAndRun in a fixed order, adding one line per code. It then adds
 * the server's action descriptions for any codes still left. isBlockingError reads the same code
 * list on its own and needs no earlier call. Both methods return their neutral value, null or
 * false, for any throwable that is not a BusinessMacServiceThrowable.
 */
package app.error

import android.content.Context
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.ErrorResponseHelper
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import au.com.afg.R.string as ResourceIds

open class ActionErrorHandler(context: Context) : BaseErrorHandler(context) {

    /**
     * These codes are compared exactly and case-sensitively against the codes the helper extracts;
     * each is consumed by resolveMessage, and all of them except
     * TRANSACTION_NOT_PROCEED_FACILITY_OVER_LIMIT also count as blocking in isBlockingError.
     */
    companion object {
        const val INVALID_AUTHORITY = "invalidAuthority"
        const val DUPLICATE_PAYMENT = "duplicatePayment"
        const val ACCOUNT_STOP_PAYMENTS = "accountStop"
        const val CANNOT_RECEIVE_ELECTRONIC_TRANSFER = "cannotReceiveElectronicTransfer"
        const val INVALID_BLOCK_RECLASS = "invalidBlockReclass"
        const val TRANSACTION_NOT_PROCEED_FACILITY_OVER_LIMIT = "transactionNotProceedFacilityOverLimit"
        const val BANK_OFFLINE = "bankOffline"
        const val OPP_OFFLINE = "oppOffline"
        const val NPP_OFFLINE = "nppOffline"
        const val PAY_ID_NOT_FOUND = "payIdNotFound"
    }

    // Consumes the code from the list and runs the action if the code was present
    private fun removeAndRun (list: MutableList<String>, key: String, run: () -> Unit){
        // remove drops only the first occurrence, so a code that appears twice stays in the list
        // and also reaches the action-description fallback below.
        if (list.contains(key)) {
            list.remove(key)
            run.invoke()
        }
    }

    override fun resolveMessage(throwable: Throwable): String? {

        var message: String? = null
        if (throwable is BusinessMacServiceThrowable) {
            val macError = throwable.macError as? ErrorResponse
            // The list is copied into a mutable list because removeAndRun consumes the recognised
            // codes; whatever remains afterwards is the set of codes with no built-in text.
            val payIdErrors = ErrorResponseHelper().getPayIdErrorCodes(macError).toMutableList()
            if (payIdErrors.isNotEmpty()) {
                // Lines are added in the order of the checks below, not in the order the server
                // sent the codes, and each line ends with a newline, so a non-empty message always
                // ends in "\n"; for example, codes [bankOffline, duplicatePayment] give the
                // duplicate-payment line first and then the offline line.
                val sb = StringBuilder()

                removeAndRun(payIdErrors, INVALID_AUTHORITY) {
                    sb.append("You do not have authority to transact on this account. Please contact us on ")
                            .append(context.resources.getString(ResourceIds.contact_phone_number))
                            .append(" for assistance.")
                            .append("\n")
                }

                removeAndRun(payIdErrors, DUPLICATE_PAYMENT) {
                    sb.append("Your payment has already been submitted, please check the account activity screen.")
                            .append("\n")
                }

                removeAndRun(payIdErrors, ACCOUNT_STOP_PAYMENTS) {
                    sb.append("There is a stop on your account preventing this transaction from being processed. Please contact us on ")
                            .append(context.resources.getString(ResourceIds.contact_phone_number))
                            .append(" for further information.")
                            .append("\n")
                }

                removeAndRun(payIdErrors, CANNOT_RECEIVE_ELECTRONIC_TRANSFER) {
                    sb.append("The destination account cannot receive electronic payments. Please contact us on ")
                            .append(context.resources.getString(ResourceIds.contact_phone_number))
                            .append(" for further information.")
                            .append("\n")
                }

                removeAndRun(payIdErrors, INVALID_BLOCK_RECLASS) {
                    sb.append("There is a block on your account preventing this transaction from being processed. Please contact us on ")
                            .append(context.resources.getString(ResourceIds.contact_phone_number))
                            .append(" for further information.")
                            .append("\n")
                }

                removeAndRun(payIdErrors, TRANSACTION_NOT_PROCEED_FACILITY_OVER_LIMIT) {
                    sb.append("Your mortgage account's facility is overlimit, please contact us on ")
                            .append(context.resources.getString(ResourceIds.contact_phone_number))
                            .append(" for assistance.")
                            .append("\n")
                }
                // The three offline codes share one string resource, so a response carrying both
                // bankOffline and nppOffline shows that text twice.
                removeAndRun(payIdErrors, BANK_OFFLINE) {
                    sb.append(context.getString(ResourceIds.payment_service_offline))
                            .append("\n")
                }
                removeAndRun(payIdErrors, NPP_OFFLINE) {
                    sb.append(context.getString(ResourceIds.payment_service_offline))
                            .append("\n")
                }
                removeAndRun(payIdErrors, OPP_OFFLINE) {
                    sb.append(context.getString(ResourceIds.payment_service_offline))
                            .append("\n")
                }
                removeAndRun(payIdErrors, PAY_ID_NOT_FOUND) {
                    sb.append(context.getString(ResourceIds.pay_id_not_found))
                            .append("\n")
                }

                // Remaining codes fall back to the action description sent by the server
                if (payIdErrors.isNotEmpty() && macError != null){
                    val errorList = macError.errorList
                    if (errorList != null) {
                        // The loop walks the server's error list rather than the leftover codes,
                        // so the output follows the server's order and every entry whose code
                        // matches adds its description; entries with no actionDesc add nothing.
                        for (error in errorList){
                            if (payIdErrors.contains(error.code)){
                                val actionDescription = error.actionDesc
                                if (actionDescription != null){
                                    sb.append(actionDescription)
                                    sb.append("\n")
                                }
                            }
                        }
                    }
                }

                // The message stays null when nothing was added, for example when every leftover
                // code lacked an action description, so an empty string is never returned.
                if (sb.isNotEmpty()) message = sb.toString()
            }
        }
        return message
    }

    fun isBlockingError(throwable: Throwable): Boolean {
        var isBlockingError = false
        if (throwable is BusinessMacServiceThrowable) {
            val payIdErrors = ErrorResponseHelper().getPayIdErrorCodes(throwable.macError as? ErrorResponse)
            // The error is blocking if any one of the listed codes is present; the facility
            // over-limit code on its own does not make it blocking, though resolveMessage still
            // gives it a message.
            isBlockingError =
                    payIdErrors.contains(INVALID_AUTHORITY) ||
                            payIdErrors.contains(ACCOUNT_STOP_PAYMENTS) ||
                            payIdErrors.contains(CANNOT_RECEIVE_ELECTRONIC_TRANSFER) ||
                            payIdErrors.contains(INVALID_BLOCK_RECLASS) ||
                            payIdErrors.contains(DUPLICATE_PAYMENT) ||
                            payIdErrors.contains(BANK_OFFLINE) ||
                            payIdErrors.contains(NPP_OFFLINE) ||
                            payIdErrors.contains(OPP_OFFLINE) ||
                            payIdErrors.contains(PAY_ID_NOT_FOUND)
        }
        return isBlockingError
    }
}
