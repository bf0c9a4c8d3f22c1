/*
 * Reply to creating a KYC application: an id, several URLs, a business overview, and lists of
 * persons and non-persons.
 */
package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so missing JSON keys leave them null.
 */
data class BosKYCCreateAppResponseDto(
    @SerializedName("applicationId") val applicationId: String? = null,
    @SerializedName("treeUrl") val treeUrl: String? = null,
    @SerializedName("reportUrl") val reportUrl: String? = null,
    @SerializedName("guestUrl") val guestUrl: String? = null,
    @SerializedName("pdfUrl") val pdfUrl: String? = null,
    @SerializedName("businessOverview") val businessOverview: BusinessOverViewDto? = null,
    @SerializedName("persons") val persons: List<PersonsDto>? = null,
    @SerializedName("nonPersons") val nonPersons: List<NonPersonsDto>? = null
)
