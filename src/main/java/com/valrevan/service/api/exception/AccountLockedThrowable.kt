/*
 * Signals a locked account, using the fixed locked message unless a caller passes its own text.
 */
package com.valrevan.service.api.exception

class AccountLockedThrowable : MacServiceThrowable {
    constructor(): super(MESSAGE_ACCOUNT_LOCKED)

    /**
     * Uses the given text as the message in place of the fixed one.
     */
    constructor(error: String) : super(error)

    constructor(httpStatusCode: Int, errorType: String, url: String)
            : super(httpStatusCode, errorType, url, MESSAGE_ACCOUNT_LOCKED)
    companion object {
        private const val MESSAGE_ACCOUNT_LOCKED = "Mac has been locked"
    }
}
