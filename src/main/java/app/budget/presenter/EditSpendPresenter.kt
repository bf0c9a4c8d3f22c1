/*
 * Spend presenter for editing a budget. It passes every constructor argument unchanged to
 * AbstractSpendPresenter and only supplies the header.
 */
package app.budget.presenter

import analytics.AnalyticsTracker
import app.time.TimeSource
import au.com.afg.budget.R
import budget.api.BudgetService2
import io.reactivex.Scheduler

class EditSpendPresenter(schedulerUi: Scheduler,
                         schedulerIo: Scheduler,
                         budgetModel: BudgetService2,
                         kronosRepository: TimeSource,
                         category: String,
                         subCategory: String,
                         headerText: String?,
                         analytics: AnalyticsTracker): AbstractSpendPresenter(schedulerUi,
                                                                              schedulerIo,
                                                                              budgetModel,
                                                                              kronosRepository,
                                                                              category,
                                                                              subCategory,
                                                                              headerText,
                                                                              analytics) {

    /**
     * Runs first when the view attaches. Each view!! argument is evaluated only after view?. has
     * found a view, because a safe call skips its arguments when the receiver is null. The toast
     * text is formatted with subCategory, which the base class keeps protected.
     */
    override fun showHeader() {
        view?.showSubtitle(view!!.getResourceString(R.string.edit_this_budget))
        view?.showToast(view!!.getResourceString(R.string.update_your_budget, subCategory))
    }
}
