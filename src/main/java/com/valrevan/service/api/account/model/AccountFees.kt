/*
 * Serializable Gson model that groups a resource id, direct-debit details and a list of fee
 * entries, all nullable and defaulting to null.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountFees(
    @SerializedName("resource_id")
    val resourceId: String? = null,

    @SerializedName("direct_debit_details")
    val directDebitDetails: DirectDebitDetails? = null,

    @SerializedName("fee_details")
    val feeDetails: List<FeeDetails>? = null
) : Serializable
