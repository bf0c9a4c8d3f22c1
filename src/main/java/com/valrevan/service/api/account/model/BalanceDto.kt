/*
 * Holds a balance for Gson mapping; callers must supply crDrCode, while amount defaults to zero
 * and currency to "AUD".
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BalanceDto(
    @SerializedName("amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @SerializedName("cr_dr_code")
    var crDrCode: String,

    @SerializedName("currency")
    var currency: String = "AUD"
)
