/*
 * Signals an invalid access token, with a default or caller-given message.
 */
package com.valrevan.service.api.exception

open class InvalidAccessTokenMacServiceThrowable : MacServiceThrowable {
    constructor() :
            super("Access token invalid")

    constructor(message: String) :
            super(message)
}
