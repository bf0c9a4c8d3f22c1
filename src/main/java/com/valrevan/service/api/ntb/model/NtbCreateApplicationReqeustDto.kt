package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

/**
 * Starts an application for a product, for the customer (SKYC id) if known.
 */
data class NtbCreateApplicationReqeustDto(
    @SerializedName("primary_skyc_id")
    val id: String?,

    @SerializedName("new_account_details")
    val newAccountDetails: NewAccountDetailsDto
)
