package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the applicant matches an existing customer, and which.
 */
data class MatchPartyResponseDto(
    @SerializedName("search_user_input_hash")
    val searchUserInputHash: String? = null,

    @SerializedName("is_matched")
    val isMatched: Boolean? = null,

    @SerializedName("matched_group")
    val matchedGroup: String? = null,

    @SerializedName("lead_id")
    val leadId: String? = null
)
