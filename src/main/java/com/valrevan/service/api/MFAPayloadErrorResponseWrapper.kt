/*
 * Wraps the "response_payload" object; errorList returns an empty list when the payload or its
 * error list is absent.
 */
package com.valrevan.service.api

import au.com.valrevan.helper.Error
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MFAPayloadErrorResponseWrapper
(@SerializedName("response_payload") private var responsePayload: MFAPayloadErrorResponse? = null) : Serializable {

    fun errorList(): List<Error> = responsePayload?.errors ?: emptyList()

}
