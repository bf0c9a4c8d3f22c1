/*
 * Gson-mapped budget fields, all optional strings, with value equality over those four fields.
 */
package com.valrevan.service.api.budgets.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * Budget Dto
 */
open class BudgetDto(
    @SerializedName("budgetAmount") val budgetAmount: String? = null,
    @SerializedName("frequency") val frequency: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("label") val label: String? = null
) : Dto() {

    /**
     * Two BudgetDto objects with all four fields equal, nulls included, are equal, but a BudgetDto
     * never equals a BudgetSummaryDto because of the class check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the same class passes this check; a subclass compares its own fields after these.
        if (javaClass != other?.javaClass) return false
        other as BudgetDto
        if (budgetAmount != other.budgetAmount) return false
        if (frequency != other.frequency) return false
        if (type != other.type) return false
        if (label != other.label) return false
        return true
    }

    /**
     * Combines the fields with the usual 31-multiplier scheme, a null field counting as 0, so a
     * DTO with all fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = budgetAmount?.hashCode() ?: 0
        result = 31 * result + (frequency?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }
}
