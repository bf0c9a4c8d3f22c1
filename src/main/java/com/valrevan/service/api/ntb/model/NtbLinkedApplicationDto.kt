/*
 * Maps application_id and applicant_id, the latter into applicantTempID; both are nullable and
 * neither has a default.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NtbLinkedApplicationDto(
    @SerializedName("application_id") val applicationId: String?,
    @SerializedName("applicant_id") val applicantTempID: String?
) : Serializable
