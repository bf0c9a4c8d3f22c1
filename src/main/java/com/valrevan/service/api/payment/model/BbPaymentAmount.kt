/*
 * Holds an amount and its currency code; BigDecimal keeps the amount's decimal digits exact.
 */
package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BbPaymentAmount(
    @SerializedName("amount")
    var amount: BigDecimal? = null,

    @SerializedName("currency")
    var currency: String? = null
)
