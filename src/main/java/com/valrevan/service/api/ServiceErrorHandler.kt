/*
 * Contract for turning a throwable or a message key into display text, with an optional fallback.
 */
package com.valrevan.service.api

interface ServiceErrorHandler {
    fun getErrorMessage(
        e: Throwable,
        fallback: String? = null
    ): String

    fun getErrorMessage(
        key: String,
        fallback: String? = null
    ): String
}
