/*
 * Holds the primary applicant's ID, ID type, application type, name, date of birth and
 * tfn_details, each mapped to a snake_case JSON key by Gson.
 */
package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.ntb.model.TfnDetailsDto
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so any key missing from the JSON stays null.
 */
data class TDPrimaryApplicantDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("id_type")
    val idType: String? = null,
    @SerializedName("application_type")
    val applicationType: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("date_of_birth")
    val dob: String? = null,
    @SerializedName("tfn_details")
    val tfnDetails: TfnDetailsDto? = null
) : Serializable
