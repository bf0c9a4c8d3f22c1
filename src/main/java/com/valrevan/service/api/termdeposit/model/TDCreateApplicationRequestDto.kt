package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.ntb.model.NewAccountDetailsDto
import java.io.Serializable

/**
 * Starts a term deposit application for a product.
 */
data class TDCreateApplicationRequestDto(
    @SerializedName("primary_skyc_id")
    val id: String?,

    @SerializedName("new_account_details")
    val newAccountDetails: NewAccountDetailsDto
) : Serializable
