/*
 * Base service error carrying the HTTP status, error type, url, url label, response body and
 * elapsed time. The status, type and url can only be set through constructors, while body,
 * elapsedTime and urlLabel stay writable afterwards.
 */
package com.valrevan.service.api.exception

import app.common.AppException

open class MacServiceThrowable : AppException {

    var body: String? = null
    var elapsedTime: Long? = null
    /**
     * Zero means no status was set, which is what hasHttpStatusCode checks.
     */
    var httpStatusCode: Int = 0
        private set
    var errorType: String? = null
        private set
    var url: String? = null
        private set
    var urlLabel : String? = null

    constructor(
        httpStatusCode: Int,
        errorType: String?,
        url: String?,
        message: String?,
        e: Throwable? = null
    ) : super(
        message, e
    ) {
        this.httpStatusCode = httpStatusCode
        this.errorType = errorType
        this.url = url
    }

    constructor(message: String, e: Throwable? = null) : super(message, e)

    /**
     * Copies the status, type, url and label only when wrapping another MacServiceThrowable, and
     * never copies body or elapsedTime.
     */
    constructor(throwable: Throwable) : super(throwable) {
        if (throwable is MacServiceThrowable) {
            httpStatusCode = throwable.httpStatusCode
            errorType = throwable.errorType
            url = throwable.url
            urlLabel = throwable.urlLabel
        }
    }

    fun hasHttpStatusCode() = httpStatusCode != 0

    fun hasUrlLabel() = (urlLabel == null).not()
}
