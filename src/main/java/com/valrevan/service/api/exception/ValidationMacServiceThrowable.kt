/*
 * Validation failure carrying only a message.
 */
package com.valrevan.service.api.exception

class ValidationMacServiceThrowable(message: String) : MacServiceThrowable(message)
