package com.valrevan.service.api.model.error

import au.com.valrevan.helper.Error
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The error body of the MAC and password recovery calls: one error under "error".
 */
class TamRecoverErrorResponse : MacError, Serializable {
    @SerializedName("error")
    var error: Error? = null

    override fun getGenericError(): String = error?.message ?: super.getGenericError()
}
