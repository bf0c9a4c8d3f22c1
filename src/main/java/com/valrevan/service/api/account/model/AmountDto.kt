/*
 * Holds one monetary amount as Gson maps it to and from JSON, with every field nullable and
 * defaulting to null.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class AmountDto(
    @SerializedName("amount")
    val amount: BigDecimal? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("cr_dr_code")
    val crDrCode: String? = null,
    @SerializedName("amount_type")
    val amountType: String? = null
)
