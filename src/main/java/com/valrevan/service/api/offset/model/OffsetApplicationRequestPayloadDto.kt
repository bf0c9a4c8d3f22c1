package com.valrevan.service.api.offset.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.ntb.model.NewAccountDetailsDto
import java.io.Serializable

/**
 * An offset account application: its applicants, the product and the home loan it offsets.
 */
data class OffsetApplicationRequestPayloadDto(
    @SerializedName("primary_applicant") val primaryApplicant: OffsetPrimaryApplicantDto? = null,
    @SerializedName("new_account_details") val newAccountDetails: NewAccountDetailsDto? = null,
    @SerializedName("linked_account") val linkedAccount: LinkedAccountDto? = null,
    @SerializedName("related_parties") val relatedParties: List<OffsetRelatedPartyDto>? = null
) : Serializable
