/*
 * An applicant's employment status and occupation; both optional, nested in the Serializable
 * applicant details.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmploymentDetailsDto(
    @SerializedName("employment_status") val employmentStatus: String? = null,
    @SerializedName("occupation") val occupation: String? = null
) : Serializable
