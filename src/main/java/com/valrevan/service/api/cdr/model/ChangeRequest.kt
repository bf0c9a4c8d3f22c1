package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A pending change of an account's disclosure option, with each account owner's decision on it.
 */
data class ChangeRequest(
    @SerializedName("status")
    var status: Status? = null,
    @SerializedName("decisions")
    var decisions: List<Decision>? = null
) : Serializable {
    enum class Status {
        PENDING, COMPLETED, CANCELLED
    }
}
