/*
 * Base presenter for a spend screen. Once a view attaches, it fills that view with a header, a
 * category icon, an end date and last month's spend for one category and subCategory pair.
 * onAttach calls loadLastMonthSpent, which first calls the subclass hook showHeader and sets the
 * static items at once. It then subscribes to BudgetService2 and handles the result on
 * uiScheduler, with the disposable kept in the presenter's composite. submit sends the view's
 * selected id either to an empty state or to a title.
 */
package app.budget.presenter

import analytics.AnalyticsTracker
import app.budget.category.TransactionUtils
import app.budget.view.AccountDetailView
import app.reactive.SwallowingSingleObserver
import app.summary.util.BudgetSummaryUtils
import app.time.TimeSource
import app.util.FormatUtils
import au.com.afg.budget.R
import au.com.valrevan.repository.stats.model.Node
import budget.api.BudgetService2
import option.Option
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

abstract class AbstractSpendPresenter(private val uiScheduler: Scheduler,
                                      private val ioScheduler: Scheduler,
                                      private val budgetModel: BudgetService2,
                                      private val kronosRepository: TimeSource,
                                      private val category: String,
                                      protected val subCategory: String,
                                      private val headerText: String?,
                                      private val analytics: AnalyticsTracker
): SpendPresenter() {

    private fun loadLastMonthSpent() {
        showHeader()
        // The key joins both names with a colon, so category "Food" and subCategory "Groceries"
        // give "Food:Groceries". The spend query below uses the same key.
        val drawableId = TransactionUtils.getCategoryId(category + ":" + subCategory)
        view?.showErrorCode(drawableId)
        showDefaultEndDate()
        headerText?.let { view?.showValidationError(it) }

        val single = budgetModel.getLastMonthSubCategorySpent(category + ":" + subCategory)
                .observeOn(uiScheduler)

        single.subscribe(object : SwallowingSingleObserver<Option<Node>>(analytics) {
            override fun onSuccess(node: Option<Node>) {
                // The result can arrive after the view has detached, and it is then dropped.
                if (!isViewAttached) {
                    return
                }
                val spent = node.get()
                // A null from node.get() is treated as no spend, so the message naming subCategory
                // is shown instead of a formatted sum.
                if (spent != null) {
                    view?.let { it.showInfo(it.getResourceString(R.string.money_spent_last_month, FormatUtils.formatCurrency(spent.sum))) }
                } else {
                    view?.let { it.showInfo(it.getResourceString(R.string.no_spent_last_month, subCategory)) }
                }
            }

            override fun onSubscribe(d: Disposable) {
                this@AbstractSpendPresenter.addToComposite(d)
            }
        })
    }

    private fun showDefaultEndDate() {
        // Today's date from the TimeSource, formatted as yyyy-MM-dd, goes through formatEndOfMonth
        // and is shown as a warning.
        showEndDate(kronosRepository.getDateFormatted("yyyy-MM-dd"))
    }

    abstract protected fun showHeader()

    override fun onAttach(view: AccountDetailView) {
        super.onAttach(view)
        loadLastMonthSpent()
    }

    private fun showEndDate(endDate: String) {
        view?.let { it.showWarning(it.getResourceString(R.string.budget_end_date, BudgetSummaryUtils.formatEndOfMonth(endDate))) }
    }

    override fun showLoading() {
        if (!isViewAttached) {
            return
        }
        view?.showProgressDialog()
        view?.showRetry()
    }

    override fun submit() {
        if (!isViewAttached) {
            return
        }
        val selectedId = view!!.getSelectedId()
        // Null, empty, non-numeric and zero ids all count as empty. "abc" parses to null and falls
        // back to 0.0, and "0.00" is 0.0, so both show the empty state, while "12.5" goes to
        // showTitle.
        if (selectedId == null || selectedId.isEmpty() || (selectedId.toDoubleOrNull() ?: 0.0) == 0.0) {
            view?.showEmptyState()
        } else {
            view?.showTitle(selectedId)
        }
    }
}
