/*
 * An application as Gson reads it, with status mapped from lower-case JSON strings onto Status and
 * the payload read into the same class that update requests send.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An account application as the new-to-bank service returns it; the payload has the shape of the
 * update request.
 */
data class NtbApplicationResponseDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("applicationType")
    val applicationType: String? = null,
    @SerializedName("cancelReason")
    val cancelReason: String? = null,
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("createdDate")
    val createdDate: String? = null,
    @SerializedName("timeToLive")
    val timeToLive: Int? = null,
    @SerializedName("payload")
    val payload: NtbUpdateApplicationRequestDto? = null
) : Serializable {
    /**
     * Each constant is matched by its SerializedName string, not its Kotlin name, so renaming a
     * constant leaves the JSON unchanged, but changing a string stops it being read; Gson reads a
     * status string not listed here as null.
     */
    enum class Status {
        @SerializedName("draft") STATUS_DRAFT,
        @SerializedName("submitted") STATUS_SUBMITTED,
        @SerializedName("approved") STATUS_APPROVED,
        @SerializedName("failed") STATUS_FAILED,
        @SerializedName("expired") STATUS_EXPIRED,
        @SerializedName("complete") STATUS_COMPLETE,
        @SerializedName("cancelled") STATUS_CANCELLED,
        @SerializedName("declined") STATUS_DECLINED,
        @SerializedName("pending_approval") STATUS_PENDING_APPROVAL,
        @SerializedName("pending_pega") STATUS_PENDING_PEGA,
        /**
         * Pending the electronic verification whose outcome VerifyPartyResponseDto carries.
         */
        @SerializedName("pending_ev") STATUS_PENDING_EV,
        @SerializedName("pending_ecdd") STATUS_PENDING_ECDD,
        /**
         * Rejected by the electronic verification.
         */
        @SerializedName("ev_rejected") STATUS_EV_REJECTED,
        @SerializedName("ecdd_rejected") STATUS_ECDD_REJECTED,
    }
}
