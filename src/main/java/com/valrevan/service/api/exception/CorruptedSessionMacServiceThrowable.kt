/*
 * Signals a corrupted session that needs a fresh registration, by default with a fixed message.
 */
package com.valrevan.service.api.exception

class CorruptedSessionMacServiceThrowable : MacServiceThrowable {

    constructor() : super(MESSAGE_SESSION_TIME_OUT)

    constructor(error: String) : super(error)

    /**
     * The message is always the fixed text here, and only the status, type and url vary.
     */
    constructor(
        httpStatusCode: Int,
        errorType: String?,
        url: String?
    ) : super(httpStatusCode, errorType, url, MESSAGE_SESSION_TIME_OUT)

    companion object {
        private const val MESSAGE_SESSION_TIME_OUT = "Session corrupted, please register again!"
    }
}
