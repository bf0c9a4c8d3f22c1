/*
 * Holds one limit amount and its currency, with an unlimited flag read from JSON "is_unlimited".
 */
package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class DailyLimitAmount (
    val amount : BigDecimal?,
    val currency: String?,
    @SerializedName("is_unlimited")
    val isUnlimited : Boolean?,
)
