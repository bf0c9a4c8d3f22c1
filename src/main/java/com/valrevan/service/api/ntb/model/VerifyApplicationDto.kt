package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

/**
 * Verifies that the resumed application belongs to the applicant of this name.
 */
data class VerifyApplicationDto(
    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String
)
