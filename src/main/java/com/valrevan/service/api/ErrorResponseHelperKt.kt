/*
 * Kotlin helpers for error responses: an errorCodes property and a parser that pulls the MFA error
 * object out of raw JSON.
 */
@file:JvmName("ErrorResponseHelperKt")

package com.valrevan.service.api

import au.com.valrevan.helper.Error
import app.serialization.Serializer

val ErrorResponse.errorCodes: List<String>
    get() {
        val errorResponseHelper = ErrorResponseHelper()
        // The order is the reverse of getPayIdErrorCodes. Codes from "error" win, and codes from
        // "errors" are used only when that result is empty.
        return errorResponseHelper.getErrorCodes(this).takeIf { it.isNotEmpty() }
            ?: errorResponseHelper.getErrorsCodes(this)
    }


@Suppress("unused", "TooGenericExceptionCaught", "SwallowedException")
fun getMfaPayloadNewErrorObject(
    serializer: Serializer,
    errorResponseJson: String
): Error? {
    // Any throwable from deserialization is caught and turned into null, the same result as a
    // missing nested field.
    return try {
        serializer.deserialize(MFANewErrorResponse::class.java, errorResponseJson)
            ?.mfaPayloadError?.responsePayload?.error
    } catch (throwable: Throwable) {
        null
    }
}
