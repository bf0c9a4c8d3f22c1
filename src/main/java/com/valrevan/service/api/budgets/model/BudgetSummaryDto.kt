package com.valrevan.service.api.budgets.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * BudgetSummary Dto
 */
class BudgetSummaryDto(
    @SerializedName("count") val count: Long = 0,
    @SerializedName("min") val min: BigDecimal = BigDecimal.ZERO,
    @SerializedName("max") val max: BigDecimal = BigDecimal.ZERO,
    @SerializedName("sum") val sum: BigDecimal = BigDecimal.ZERO
) : BudgetDto()
