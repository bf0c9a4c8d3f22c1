/*
 * Groups one resource's repayment data, with details, fees, total and balloon amount each read by
 * Gson from nested JSON objects.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * All parts default to null, so callers must handle any absent section or list.
 */
data class RepaymentsDto(
    @SerializedName("resource_id")
    val resourceId: String? = null,
    @SerializedName("change_state_id")
    val changeStateId: String? = null,
    @SerializedName("repayment_details")
    val repaymentDetails: RepaymentDetailsDto? = null,
    @SerializedName("fee_details")
    val feeDetails: List<FeeDetailsDto>? = null,
    @SerializedName("total_repayment")
    val totalRepayment: TotalRepaymentDto? = null,
    @SerializedName("balloon_amount")
    val balloonAmount: BalloonAmountDto? = null
)
