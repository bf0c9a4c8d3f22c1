package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.offset.model.OffsetCardDetailsDto
import java.io.Serializable

/**
 * A joint applicant of an application, beside the primary applicant.
 */
data class NtbRelatedPartyDto(
    @SerializedName("joint_type") val jointType: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("id_type") val idType: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("date_of_birth") val dob: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("aml_details") val aml: AmlDetailsDto? = null,
    @SerializedName("employment_details") val employment: EmploymentDetailsDto? = null,
    @SerializedName("other_tax_resident") val otherTaxResident: Boolean? = null,
    @SerializedName("tfn_details") val tfnDetails: TfnDetailsDto? = null,
    @SerializedName("card_details") val cardDetails: OffsetCardDetailsDto? = null
) : Serializable
