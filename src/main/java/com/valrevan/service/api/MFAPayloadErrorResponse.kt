/*
 * Gson model for a list of errors read from the "errors" key.
 */
package com.valrevan.service.api

import au.com.valrevan.helper.Error
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MFAPayloadErrorResponse(
        @SerializedName("errors") var errors: List<Error>? = null) : Serializable
