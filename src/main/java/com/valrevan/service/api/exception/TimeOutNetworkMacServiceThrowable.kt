/*
 * Network timeout, whose text fills both the error message and the description.
 */
package com.valrevan.service.api.exception

open class TimeOutNetworkMacServiceThrowable(
    message: String = "Time out!" ) : NetworkMacServiceThrowable(message, message)
