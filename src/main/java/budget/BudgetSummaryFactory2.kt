/*
 * Holds one budget id and builds a BudgetListPresenter for it, returned as BudgetPagePresenter.
 * The id is passed between the time source and the preferences argument. Each create call builds a
 * new presenter with the same id.
 */
package budget

import analytics.AnalyticsTracker
import app.budget.presenter.BudgetListPresenter
import app.budget.presenter.BudgetPagePresenter
import app.common.ObservablePreferences
import app.time.TimeSource
import budget.api.BudgetService2
import io.reactivex.Scheduler

class BudgetSummaryFactory2(private val budgetId: Int) {

    fun create(
        schedulerUi: Scheduler,
        budgetModel: BudgetService2,
        kronosRepository: TimeSource,
        repository: ObservablePreferences,
        analytics: AnalyticsTracker,
    ): BudgetPagePresenter {
        return BudgetListPresenter(
            schedulerUi, budgetModel, kronosRepository, budgetId, repository, analytics
        )
    }
}
