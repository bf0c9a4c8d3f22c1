/*
 * Pulls codes and messages out of an ErrorResponse, reading either errorList, errorsList or the
 * MFA payload. Every method accepts a null response and returns an empty list or the fixed
 * fallback message instead of throwing. Entries whose field is null are skipped, and duplicates
 * are kept in their original order.
 */
package com.valrevan.service.api

class ErrorResponseHelper {
    /**
     * Reads only errorList, the "error" key. A null response or a null list gives an empty list.
     */
    fun getErrorCodes(errorResponse: ErrorResponse?): List<String> {
        if (errorResponse != null) {
            val errors = errorResponse.errorList
            if (errors != null) {
                val errorCodes: MutableList<String> = ArrayList()
                for (error in errors) {
                    val code = error.code
                    if (code != null) {
                        errorCodes.add(code)
                    }
                }
                return errorCodes
            }
        }
        return emptyList()
    }

    /**
     * Same walk as getErrorCodes, but it collects actionCode from errorList.
     */
    fun getErrorActionCodes(errorResponse: ErrorResponse?): List<String> {
        if (errorResponse != null) {
            val errors = errorResponse.errorList
            if (errors != null) {
                val errorActionCodes: MutableList<String> = ArrayList()
                for (error in errors) {
                    val actionCode = error.actionCode
                    if (actionCode != null) {
                        errorActionCodes.add(actionCode)
                    }
                }
                return errorActionCodes
            }
        }
        return emptyList()
    }

    /**
     * Reads errorsList, the "errors" key, and ignores errorList.
     */
    fun getErrorsCodes(errorResponse: ErrorResponse?): List<String> {
        if (errorResponse != null) {
            val errors = errorResponse.errorsList
            if (errors != null) {
                val errorCodes: MutableList<String> = ArrayList()
                for (error in errors) {
                    val code = error.code
                    if (code != null) {
                        errorCodes.add(code)
                    }
                }
                return errorCodes
            }
        }
        return emptyList()
    }

    fun getMfaDataErrorCodes(errorResponse: ErrorResponse?): List<String> {
        // The return inside let exits the function early, so an empty list from errorList() is
        // returned as is.
        errorResponse?.mfaPayloadError?.errorList()?.let { errors ->
            return errors.mapNotNull { it.code }
        }
        return emptyList()
    }

    /**
     * Joins each actionDesc with newlines. For example, the values "A", null and "B" give "A\nB".
     * If no entry has one, the fallback message is returned.
     */
    fun getGenericError(errorResponse: ErrorResponse?): String {
        val stringBuilder = StringBuilder()
        if (errorResponse != null) {
            val errorList = errorResponse.errorList
            if (errorList != null && errorList.isNotEmpty()) {
                for (error in errorList) {
                    // Skipping here before the separator is added prevents blank lines and a
                    // leading newline.
                    val x = error.actionDesc ?: continue
                    if (stringBuilder.isNotEmpty()) stringBuilder.append("\n")
                    stringBuilder.append(x)
                }
            }
        }
        if (stringBuilder.isEmpty()) {
            stringBuilder.append(MESSAGE_SERVER_ERROR_WITH_NO_RESPONSE)
        }
        return stringBuilder.toString()
    }

    fun getErrorMessageForErrorCode(errorCode: String, errorResponse: ErrorResponse?): String {
        var message = MESSAGE_SERVER_ERROR_WITH_NO_RESPONSE
        if (errorResponse != null) {
            val errorList = errorResponse.errorList
            if (errorList != null && errorList.isNotEmpty()) {
                // The first entry with a matching code wins. If that entry has a null message, or
                // no entry matches, the fallback message is kept.
                val errorListMessage = errorList.find { error ->
                    errorCode == error.code
                }?.message
                message = errorListMessage ?: message
            }
        }
        return message
    }

    fun getPayIdErrorCodes(errorResponse: ErrorResponse?): List<String> {
        // Prefers codes from "errors" and uses "error" only when the first list gives nothing,
        // including when none of its entries has a code.
        var error = getErrorsCodes(errorResponse)
        if (error.isEmpty()) {
            error = getErrorCodes(errorResponse)
        }
        return error
    }

    companion object {
        const val MESSAGE_SERVER_ERROR_WITH_NO_RESPONSE = "Sorry! Something went wrong. Please try again later."
    }
}
