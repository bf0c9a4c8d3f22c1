/*
 * Adds count, min, max and sum to BudgetDto; its equality and hash extend the base ones with these
 * four values.
 */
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
) : BudgetDto() {

    override fun equals(other: Any?): Boolean {
        // The base check already handles identity, the exact-class test and the string fields, so
        // the cast below cannot fail.
        if (!super.equals(other)) return false
        other as BudgetSummaryDto
        return count == other.count && min == other.min && max == other.max && sum == other.sum
    }

    override fun hashCode(): Int {
        // BigDecimal hashing, like its equals, depends on scale, so 1.0 and 1.00 differ in both
        // and the two stay consistent.
        var result = super.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + min.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + sum.hashCode()
        return result
    }
}
