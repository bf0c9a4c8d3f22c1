/*
 * Gson-mapped error body with error lists under "error" and "errors" and an MFA payload under
 * "data". Its generic message comes from ErrorResponseHelper.
 */
package com.valrevan.service.api

import au.com.valrevan.helper.Error as AmError
import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.error.MacError
import java.io.Serializable

class ErrorResponse : MacError, Serializable {
    @SerializedName("error")
    var errorList: List<AmError>? = null

    @SerializedName("errors")
    var errorsList: List<AmError>? = null

    @SerializedName("data")
    var mfaPayloadError: MFAPayloadErrorResponseWrapper? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResponse) return false
        // mfaPayloadError is left out of equality and hashing.
        return errorList == other.errorList && errorsList == other.errorsList
    }

    override fun getGenericError(): String {
        return ErrorResponseHelper().getGenericError(this)
    }

    override fun hashCode(): Int {
        // Hashes only the first non-null list. Equal instances have equal lists, so they still
        // hash the same.
        return errorList?.hashCode() ?: errorsList?.hashCode() ?: 0
    }
}
