/*
 * Maps an error body whose "error" field is a single string, and reports that string as the
 * generic error.
 */
package com.valrevan.service.api

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.error.MacError
import java.io.Serializable

class BankStatementErrorResponse : MacError, Serializable {
    @SerializedName("error")
    private var mError: String? = null

    /**
     * Equality and hashing both use only mError, so equal instances always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankStatementErrorResponse) return false
        return mError == other.mError
    }

    override fun getGenericError(): String {
        // When the field is absent this returns an empty string, not the shared fallback message
        // that ErrorResponseHelper uses.
        var error = ""
        if (mError != null) {
            error = mError.orEmpty()
        }
        return error
    }

    override fun hashCode(): Int {
        return if (mError != null) mError.hashCode() else 0
    }
}
