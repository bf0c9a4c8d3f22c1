/*
 * No connection, with the same fixed text for both parts of the message.
 */
package com.valrevan.service.api.exception

open class NoNetworkServiceThrowable : NetworkMacServiceThrowable(
    "No internet connection found", "No internet connection found"
)
