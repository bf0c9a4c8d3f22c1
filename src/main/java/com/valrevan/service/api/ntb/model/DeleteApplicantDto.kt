/*
 * Whether an applicant was deleted; reads false when is_deleted is absent.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

data class DeleteApplicantDto(
    @SerializedName("is_deleted")
    val isDeleted: Boolean = false
)
