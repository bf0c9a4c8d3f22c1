/*
 * One fee of an account, also reachable through the FeeDetails alias. Its frequency is a raw
 * string that FeesFrequency.fromString can map case-insensitively, with UNKNOWN otherwise.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeeDetailsDto(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("frequency")
    val frequency: String? = null,

    @SerializedName("next_due_date")
    val nextDueDate: String? = null,

    @SerializedName("fee_amount")
    val feeAmount: AmountDto? = null
) : Serializable
