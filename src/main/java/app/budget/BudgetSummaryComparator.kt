/*
 * Orders budget summaries by spend ratio, the absolute sum divided by budgetAmount, with the
 * highest ratio first.
 */
package app.budget

import au.com.valrevan.repository.budget.model.BudgetSummary
import app.summary.util.DecimalUtils
import java.math.BigDecimal
import java.util.Comparator

class BudgetSummaryComparator : Comparator<BudgetSummary> {
    private fun spendRatio(summary: BudgetSummary): Float {
        return DecimalUtils.divideToFloat(
            summary.sum.abs(),
            BigDecimal(summary.budgetAmount!!)
        )
    }

    /**
     * Example: ratios 0.9 and 0.4 give -1, which puts the 0.9 budget first; a null budgetAmount
     * throws.
     */
    override fun compare(budget1: BudgetSummary, budget2: BudgetSummary): Int {
        val p1 = spendRatio(budget1)
        val p2 = spendRatio(budget2)

        return when {
            p2 < p1 -> -1
            p2 > p1 -> 1
            else -> 0
        }
    }
}
