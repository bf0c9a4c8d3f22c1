/*
 * Sets status 401 from HttpURLConnection.HTTP_UNAUTHORIZED, with a null error type and url and a
 * caller-given message. The no-argument form uses the session timed out text.
 */
package com.valrevan.service.api.exception

import java.net.HttpURLConnection

open class UnAuthenticatedMacServiceThrowable @JvmOverloads constructor(message: String) :
    MacServiceThrowable(HttpURLConnection.HTTP_UNAUTHORIZED, null, null, message) {

    constructor() : this(MESSAGE_SESSION_TIME_OUT)

    companion object {
        private const val MESSAGE_SESSION_TIME_OUT = "Session timed out, please relogin!"
    }
}
