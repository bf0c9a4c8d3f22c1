/*
 * Stores a nullable budget and an editing flag, and create returns a BudgetDetailPresenter typed
 * as BudgetEditorPresenter. The null budget and the flag go to the presenter unchanged, with no
 * branching here.
 */
package budget

import analytics.AnalyticsTracker
import app.budget.presenter.BudgetDetailPresenter
import app.budget.presenter.BudgetEditorPresenter
import au.com.valrevan.repository.budget.model.Budget
import budget.api.BudgetService2
import io.reactivex.Scheduler

class BudgetPresenterFactory(private val budget: Budget?, private val isEditing: Boolean) {

    fun create(
        schedulerUi: Scheduler,
        budgetModel: BudgetService2,
        analytics: AnalyticsTracker
    ): BudgetEditorPresenter {
        return BudgetDetailPresenter(
            schedulerUi, budgetModel, budget, isEditing, analytics
        )
    }
}
