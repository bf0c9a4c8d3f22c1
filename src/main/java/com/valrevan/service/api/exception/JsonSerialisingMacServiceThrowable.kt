/*
 * Signals an unreadable response, using the message as both error text and description.
 */
package com.valrevan.service.api.exception

open class JsonSerialisingMacServiceThrowable(message: String = "Failed reading response") :
    NetworkMacServiceThrowable(message, message)
