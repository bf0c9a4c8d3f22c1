package com.valrevan.service.api.model.error

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The error body of the MAC unlock calls: a code and its message.
 */
class TamUnlockMacErrorResponse : MacError, Serializable {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("message")
    var message: String? = null

    override fun getGenericError(): String = message ?: super.getGenericError()
}
