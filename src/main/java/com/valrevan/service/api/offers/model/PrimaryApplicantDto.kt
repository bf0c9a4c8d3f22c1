package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName

/**
 * The user as the primary applicant of product offers: the business partner id and whether a
 * TFN is held.
 */
data class PrimaryApplicantDto(
    @SerializedName("bpid")
    val bpid: String? = null,

    @SerializedName("tfn_provided")
    val tfnProvided: Boolean = false
)
