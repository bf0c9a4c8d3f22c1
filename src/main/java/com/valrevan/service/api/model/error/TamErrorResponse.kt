/*
 * Gson fills the error code and its description from the authorisation server's error body.
 */
package com.valrevan.service.api.model.error

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The OAuth-style error body of the authorisation server.
 */
class TamErrorResponse : MacError, Serializable {
    @SerializedName("error")
    var error: String? = null

    @SerializedName("error_description")
    var errorDescription: String? = null

    /**
     * Prefers the description, then the bare error code, then MacError's default message when both
     * are null.
     */
    override fun getGenericError(): String = errorDescription ?: error ?: super.getGenericError()
}
