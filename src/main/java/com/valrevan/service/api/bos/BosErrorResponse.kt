package com.valrevan.service.api.bos

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.bos.model.BosErrorDto
import com.valrevan.service.api.model.error.MacError
import java.io.Serializable

/**
 * The error body of the business (BOS) calls.
 */
open class BosErrorResponse : MacError, Serializable {
    /**
     * Null when the body has no "error" object.
     */
    @SerializedName("error")
    open val error: BosErrorDto? = null

    /**
     * The error's message, or MacError's default when the error or its message is null.
     */
    override fun getGenericError(): String = error?.message ?: super.getGenericError()
}
