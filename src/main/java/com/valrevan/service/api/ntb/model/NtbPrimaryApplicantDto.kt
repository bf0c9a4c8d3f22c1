/*
 * Holds a primary applicant as a serializable record mapped to snake_case JSON keys. It carries
 * identity, name and birth-date strings, plus nested AML, employment, TFN and card-detail blocks
 * and a lead id. Every property is nullable and defaults to null, so any subset can be built or
 * read.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.offset.model.OffsetCardDetailsDto

import java.io.Serializable

/**
 * The split first and last names and the single name are independent fields that nothing here
 * keeps in step. A null otherTaxResident is separate from false.
 */
data class NtbPrimaryApplicantDto(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("id_type")
    val idType: String? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("date_of_birth")
    val dob: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("aml_details")
    val aml: AmlDetailsDto? = null,

    @SerializedName("employment_details")
    val employment: EmploymentDetailsDto? = null,

    @SerializedName("other_tax_resident")
    val otherTaxResident: Boolean? = null,

    @SerializedName("tfn_details")
    val tfnDetails: TfnDetailsDto? = null,

    @SerializedName("card_details")
    val cardDetails: OffsetCardDetailsDto? = null,

    @SerializedName("lead_id")
    val leadId: String? = null

    ) : Serializable
