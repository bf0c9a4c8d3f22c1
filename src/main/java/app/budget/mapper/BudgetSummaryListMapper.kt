/*
 * Converts a budget summary list DTO into the repository model. Each budget is built through
 * BudgetSummaryMapper, and entries it rejects are dropped.
 */
package app.budget.mapper

import analytics.AnalyticsTracker
import app.accounts.BaseDtoTransformer
import au.com.valrevan.repository.budget.model.BudgetSummaryList
import com.valrevan.service.api.budgets.model.BudgetSummaryListDto
import teldalia.MessageWalletException

internal class BudgetSummaryListMapper(
    private val analytics: AnalyticsTracker
) : BaseDtoTransformer<BudgetSummaryList, BudgetSummaryListDto>() {

    private val summaryMapper = BudgetSummaryMapper()

    override fun transform(dto: BudgetSummaryListDto): BudgetSummaryList = with(dto) {
        // Base fields come from the base transform; only budgets is replaced.
        return super.transform(dto).copy(
            budgets = data?.mapNotNull { budgetSummary ->
                try {
                    summaryMapper.toBudgetSummary(budgetSummary)
                } catch (exception: MessageWalletException) {
                    analytics.logException(exception)
                    null
                }
            }?.toMutableList() ?: ArrayList()
        )
    }
}
