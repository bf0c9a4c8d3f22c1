/*
 * One kind of interest: accrued, current and previous period amounts, each an InterestAmountDto
 * with its own dates, plus a BigDecimal adviserTrailRate. Period type, payment method and
 * frequencies stay raw strings, and absent keys are null.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class InterestDetailsDto(
    @SerializedName("periodType")
    var periodType: String? = null,

    @SerializedName("accrued")
    var accrued: InterestAmountDto? = null,

    @SerializedName("currentPeriod")
    var currentPeriod: InterestAmountDto? = null,

    @SerializedName("previousPeriod")
    var previousPeriod: InterestAmountDto? = null,

    @SerializedName("adviserTrailRate")
    var adviserTrailRate: BigDecimal? = null,

    @SerializedName("paymentFrequency")
    var paymentFrequency: String? = null,

    @SerializedName("paymentMethod")
    var paymentMethod: String? = null,

    @SerializedName("rolloverPaymentFrequency")
    var rolloverPaymentFrequency: String? = null
)
