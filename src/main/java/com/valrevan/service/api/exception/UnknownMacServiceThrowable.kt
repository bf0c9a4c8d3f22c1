/*
 * Unknown service error, with a fixed message unless the string constructor supplies one. The
 * status, type and url are optional.
 */
package com.valrevan.service.api.exception

open class UnknownMacServiceThrowable : MacServiceThrowable {

    constructor(
        httpStatusCode: Int,
        errorType: String?,
        url: String?,
        e: Throwable? = null) : super(
        httpStatusCode,
        errorType,
        url,
        MESSAGE_SERVICE_ERROR_UNKNOWN,
        e)

    constructor(e: Throwable? = null) : super(MESSAGE_SERVICE_ERROR_UNKNOWN, e)

    /**
     * Replaces the fixed message with the given text.
     */
    constructor(error: String, e: Throwable? = null) : super(error, e)

    companion object {
        private const val MESSAGE_SERVICE_ERROR_UNKNOWN = "Unknown service error!"
    }
}
