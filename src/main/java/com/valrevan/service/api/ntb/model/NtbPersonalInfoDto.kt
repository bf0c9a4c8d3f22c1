/*
 * Holds the personal details nested under the party's "personal_info" key: a required name and
 * optional other name, both NtbNameDto.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Date of birth and email are required non-null Strings, so no date format is enforced here.
 */
data class NtbPersonalInfoDto (
    @SerializedName("name")
    val ntbNameDto: NtbNameDto,

    @SerializedName("other_name")
    val ntbOtherNameDto: NtbNameDto? = null,

    @SerializedName("date_of_birth")
    val dateOfBirth: String,

    @SerializedName("email_address")
    val emailAddress: String,

    @SerializedName("mobile")
    val mobile: String? = null
) : Serializable
