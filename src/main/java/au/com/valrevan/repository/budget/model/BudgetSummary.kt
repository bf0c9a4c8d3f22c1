/*
 * Extends a budget with count, min, max and sum figures, which default to zero. Equality and
 * hashing are widened to cover these figures.
 */
package au.com.valrevan.repository.budget.model

import java.math.BigDecimal

class BudgetSummary(val count: Long = 0, val min: BigDecimal = BigDecimal.ZERO, val max: BigDecimal = BigDecimal.ZERO, val sum: BigDecimal = BigDecimal.ZERO, budgetAmount: String? = null, frequency: String? = null, type: String? = null, label: String = "") : Budget(budgetAmount, frequency, type, label) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BudgetSummary) return false
        // The base budget fields must match before the four summary figures are compared.
        if (!super.equals(other)) return false
        if (count != other.count) return false
        // These figures use BigDecimal equality, which also compares scale, so 1.0 and 1.00 are
        // not equal here.
        if (min != other.min) return false
        if (max != other.max) return false
        if (sum != other.sum) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the base budget hash and adds each summary figure with the same
        // multiply-by-31 step.
        var result = super.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + min.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + sum.hashCode()
        return result
    }

}
