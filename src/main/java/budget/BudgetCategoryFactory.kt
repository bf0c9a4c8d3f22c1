/*
 * Keeps a category selection and a create/edit flag, and builds the matching SpendPresenter when
 * create is called. The new-budget and edit paths receive identical arguments. The factory's
 * stored category values come after the time source and before analytics.
 */
package budget

import analytics.AnalyticsTracker
import app.budget.presenter.BudgetAmountPresenter
import app.budget.presenter.EditSpendPresenter
import app.budget.presenter.SpendPresenter
import app.time.TimeSource
import budget.api.BudgetService2
import io.reactivex.Scheduler

/**
 * The values are fixed when the factory is constructed, so each create call yields a presenter for
 * the same category. categoryCode may be null and is passed through unchanged.
 */
class BudgetCategoryFactory(
    private val mCategory: String,
    private val mSubCategory: String,
    private val categoryCode: String?,
    private val createNew: Boolean,
) {

    fun create(
        schedulerUi: Scheduler,
        schedulerIo: Scheduler,
        budgetModel: BudgetService2,
        kronosRepository: TimeSource,
        analytics: AnalyticsTracker,
    ): SpendPresenter {
        // createNew = true builds BudgetAmountPresenter, and false builds EditSpendPresenter.
        return if (createNew) {
            BudgetAmountPresenter(
                schedulerUi,
                schedulerIo,
                budgetModel,
                kronosRepository,
                mCategory,
                mSubCategory,
                categoryCode,
                analytics,
            )
        } else {
            EditSpendPresenter(
                schedulerUi,
                schedulerIo,
                budgetModel,
                kronosRepository,
                mCategory,
                mSubCategory,
                categoryCode,
                analytics,
            )
        }
    }
}
