package com.valrevan.service.api.offset.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.ntb.model.AmlDetailsDto
import java.io.Serializable

/**
 * A joint account holder invited to an offset application.
 */
data class OffsetRelatedPartyDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("id_type") val productName: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("is_primary_applicant") val isPrimaryApplicant: Boolean? = null,
    @SerializedName("aml_details") val aml: AmlDetailsDto? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("card_details") val cardDetails: OffsetCardDetailsDto? = null
) : Serializable
