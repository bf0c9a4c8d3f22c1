/*
 * Builds a BudgetSummary from its DTO and requires label, max, min and sum to be present.
 */
package app.budget.mapper

import au.com.valrevan.repository.budget.model.BudgetSummary
import com.valrevan.service.api.budgets.model.BudgetSummaryDto
import teldalia.MessageWalletException

internal class BudgetSummaryMapper {

    fun toBudgetSummary(dto: BudgetSummaryDto): BudgetSummary = with(dto) {
        // The fields are checked in this order, so the message names the first missing one.
        // budgetAmount, frequency and type are copied without checks.
        val summaryLabel = label ?: throw MessageWalletException("label is null")
        val summaryMax = max ?: throw MessageWalletException("max is null")
        val summaryMin = min ?: throw MessageWalletException("min is null")
        val summarySum = sum ?: throw MessageWalletException("sum is null")
        return BudgetSummary(
            min = summaryMin,
            max = summaryMax,
            sum = summarySum,
            budgetAmount = budgetAmount, frequency = frequency, type = type,
            label = summaryLabel
        )
    }
}
