package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One account owner's answer to a change request, keyed by the owner's MAC.
 */
data class Decision(
    @SerializedName("createdBy")
    var createdBy: String? = null,
    @SerializedName("approvalStatus")
    var approvalStatus: ApprovalStatus? = null
) : Serializable {
    enum class ApprovalStatus {
        APPROVED, PENDING
    }
}
