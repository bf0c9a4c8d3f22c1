package com.valrevan.service.api.cmajointapproval.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.ntb.model.NewAccountDetailsDto
import java.io.Serializable

/**
 * The joint account (CMA) opening that the other holder approves: the product and the related
 * parties.
 */
data class CmaJointApprovalDto(
    @SerializedName("new_account_details")
    val newAccountDetails: NewAccountDetailsDto? = null,

    @SerializedName("related_parties")
    val relatedParties: List<RelatedPartyDto>? = null
) : Serializable {
    data class RelatedPartyDto(
        @SerializedName("name")
        val name: String? = null
    ) : Serializable
}
