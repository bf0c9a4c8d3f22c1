/*
 * Signals a hard lock, inheriting status 401 from its parent.
 */
package com.valrevan.service.api.exception

class HardLockedMacServiceThrowable : UnAuthenticatedMacServiceThrowable {

    constructor() : super(MESSAGE)

    companion object {
        private const val MESSAGE = "Your account has been locked"
    }
}
