/*
 * Specializes the shared spend presenter for the monthly budget amount screen by passing every
 * constructor argument straight through and overriding only how the header is shown.
 */
package app.budget.presenter

import analytics.AnalyticsTracker
import au.com.afg.budget.R
import budget.api.BudgetService2
import app.time.TimeSource
import io.reactivex.Scheduler

class BudgetAmountPresenter(schedulerUi: Scheduler,
                              schedulerIo: Scheduler,
                              budgetModel: BudgetService2,
                              kronosRepository: TimeSource,
                              category: String,
                              subCategory: String,
                              headerText: String?,
                              analytics: AnalyticsTracker) :
    AbstractSpendPresenter(schedulerUi,
      schedulerIo,
      budgetModel,
      kronosRepository,
      category, subCategory, headerText, analytics) {
    override fun showHeader() {
        // The argument to each call is evaluated only when view is non-null, so view!! runs only
        // after that check; the toast formats subCategory into its string.
        view?.showSubtitle(view!!.getResourceString(R.string.budget_amount_title))
        view?.showToast(view!!.getResourceString(R.string.add_a_monthly_budget, subCategory))
    }
}
