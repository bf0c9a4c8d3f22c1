/*
 * Holds a dated amount for Gson mapping; dueDate stays a raw string, so any date parsing happens
 * outside this class.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BalloonAmountDto(
    @SerializedName("due_date")
    val dueDate: String? = null,
    @SerializedName("amount")
    val amount: BigDecimal? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("cr_dr_code")
    val crDrCode: String? = null
)
