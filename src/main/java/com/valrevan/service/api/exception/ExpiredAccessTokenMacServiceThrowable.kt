/*
 * Signals an expired access token, with a default or caller-given message.
 */
package com.valrevan.service.api.exception

open class ExpiredAccessTokenMacServiceThrowable : MacServiceThrowable {
    constructor() :
            super("Access token expired")

    constructor(message: String) :
            super(message)
}
