/*
 * Carries a MacError alongside the base fields, with the message taken from that error's generic
 * text.
 */
package com.valrevan.service.api.exception

import au.com.valrevan.helper.Error
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.model.error.MacError

open class BusinessMacServiceThrowable : MacServiceThrowable {

    val macError : MacError

    /**
     * The message comes from getGenericError(), read once at construction.
     */
    constructor(macError: MacError) : super(macError.getGenericError()) {
        this.macError = macError
    }

    constructor(macError: MacError, httpStatusCode: Int, errorType: String, url: String) : super(httpStatusCode,
        errorType, url, macError.genericError) {
        this.macError = macError
    }

    companion object {

        /**
         * Wraps the list in an ErrorResponse, which serves here as the MacError, and always sets
         * status 500, type "server error" and an empty url.
         */
        fun from(errorList: List<Error>): BusinessMacServiceThrowable {
            val errorResponse = ErrorResponse()
            errorResponse.errorList = errorList
            return BusinessMacServiceThrowable(errorResponse, 500, "server error", "")
        }
    }
}
