package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

/**
 * The outcome of the electronic verification of the applicant's identity.
 */
data class VerifyPartyResponseDto(
    @SerializedName("verify_user_input_hash")
    val verifyUserInputHash: String? = null,

    @SerializedName("ev_status")
    val evStatus: String? = null,

    @SerializedName("ev_report_id")
    val evReportId: String? = null
)
