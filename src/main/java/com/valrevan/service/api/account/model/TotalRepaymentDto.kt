/*
 * Pairs a repayment total with its currency; both stay null when missing from the JSON.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TotalRepaymentDto(
    @SerializedName("amount")
    val amount: BigDecimal? = null,

    @SerializedName("currency")
    val currency: String? = null
)
