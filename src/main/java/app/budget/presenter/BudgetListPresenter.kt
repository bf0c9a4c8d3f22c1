/*
 * Builds and refreshes the budget list screen. On attach it fetches budgets, pairs them with
 * today's date and builds a list of the header, an end-of-month text row and one row per budget;
 * ItemDiffer applies that list against the held items. Selecting a row deletes that budget through
 * the service and redraws from the returned list using the date stored on load. The first time a
 * list with a budget row is shown, and the preference flag is unset, a delayed highlight runs and
 * then the flag is set.
 */
package app.budget.presenter

import app.reactive.SwallowingSingleObserver
import app.summary.util.BudgetSummaryUtils
import app.time.TimeSource
import app.budget.view.BudgetItemView
import app.common.ObservablePreferences
import app.list.diff.ItemDiffer
import analytics.AnalyticsTracker
import au.com.afg.budget.R
import au.com.valrevan.budget.view.item.BudgetItem
import au.com.valrevan.budget.view.item.TextItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.EmptyHeaderItem
import au.com.valrevan.repository.budget.model.BudgetList
import budget.api.BudgetService2
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class BudgetListPresenter(
    private val mUiScheduler: Scheduler,
    private val mBudgetModel: BudgetService2,
    private val mKronosRepository: TimeSource,
    budgetSubtext: Int,
    private val mRepository: ObservablePreferences,
    private val analytics: AnalyticsTracker
) : BudgetPagePresenter() {

    /**
     * Set only in onAttach's doOnSuccess, so it stays null until the first fetch succeeds; until
     * then a successful delete does not redraw.
     */
    private var currentDate: String? = null
    /**
     * Index 0 is the header added in init, and showBudgetList copies items[0] into every new list
     * so the header always stays first.
     */
    private val items = ArrayList<BaseItem<*, *>>()
    private val itemDiffer = ItemDiffer()

    init {
        items.add(EmptyHeaderItem(budgetSubtext))
    }

    /**
     * For a list of header, end-date text and budgets, this returns 2; it returns -1 when there is
     * no budget row.
     */
    private fun indexOfBudgetItem(list: ArrayList<BaseItem<*, *>>): Int {
        for (i in list.indices) {
            val item = list.get(i)
            if (item is BudgetItem) {
                return i
            }
        }

        return -1
    }

    private fun shouldShowOnBoarding(list: ArrayList<BaseItem<*, *>>): Boolean {
        // Size above 1 means more than the header. With a view attached, an empty budget list
        // still has the end-date row, so this can be true while indexOfBudgetItem returns -1, and
        // no highlight is scheduled.
        return if (list.size > 1) {
            mRepository.getBoolean("KEY_ON_BOARDING_SHOWED_BUDGETS", false).not()
        } else {
            false
        }
    }

    // Highlights the budget item at the given position, then marks the onboarding as shown
    private fun scheduleOnBoardingHighlight(index: Int) {
        // The delays run off the UI thread, and each observeOn moves back to the UI before
        // touching the view: showItemCount runs after 800 ms and showPosition about 1300 ms after
        // the start. The flag is written only after both steps complete.
        Completable
            .complete()
            .delay(800L, TimeUnit.MILLISECONDS)
            .observeOn(mUiScheduler)
            .doOnComplete {
                view?.showItemCount(index)
            }
            .delay(500L, TimeUnit.MILLISECONDS)
            .observeOn(mUiScheduler)
            .doOnComplete {
                view?.showPosition(index)
            }.subscribe(analytics) {
                mRepository.putBoolean("KEY_ON_BOARDING_SHOWED_BUDGETS", true)
            }
    }

    private fun showBudgetList(budgetList: BudgetList?, date: String) {
        val finalList = ArrayList<BaseItem<*, *>>()
        finalList.add(items[0])
        view?.let {
            val endMonthDate = BudgetSummaryUtils.formatEndOfMonth(date)
            val endDateItem = TextItem(it.getResourceString(R.string.budget_end_date, endMonthDate))
            finalList.add(endDateItem)
        }

        // The diff is still applied in this branch, so an emptied list shrinks to the header and
        // the end-date row.
        if (budgetList == null || budgetList.budgets.isEmpty()) {
            view?.showEmpty()
        } else {
            for (budget in budgetList.budgets) {
                finalList.add(BudgetItem(budget))
            }

            view?.let {
                // The summed amount of all budgets is passed to showError.
                val total: String = BudgetSummaryUtils.sumBudgetAmounts(budgetList.budgets)
                it.showError(total)
            }
        }

        view?.let {
            itemDiffer.applyDiff(items, finalList, it)
        }

        if (shouldShowOnBoarding(finalList)) {
            val index = indexOfBudgetItem(finalList)
            if (index != -1) {
                scheduleOnBoardingHighlight(index)
            }
        }
    }

    override fun load() {
        view?.showBudget(null, true)
    }

    override fun select(index: Int) {
        view?.showProgressDialog(null)
        val budget = (items[index] as BudgetItem).item
        // The budget is removed by its label, and the service returns the updated list that is
        // then drawn.
        mBudgetModel.removeBudget(budget.label)
            .observeOn(mUiScheduler)
            .subscribe(object : SwallowingSingleObserver<BudgetList>(analytics) {
                override fun onSuccess(newBudgetList: BudgetList) {
                    if (!isViewAttached) return

                    view?.hideProgressDialog()
                    // Redraws with the date from the last load rather than reading the time again.
                    currentDate?.let {
                        showBudgetList(newBudgetList, it)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    view?.hideProgressDialog()
                    view?.showSnackbar("Sorry, this budget can't be deleted right now")
                }

                override fun onSubscribe(d: Disposable) {
                    d.addToComposite()
                }
            })
    }

    override fun remove(index: Int) {
        val budget = (items[index] as BudgetItem).item
        view?.showBudget(budget, false)
    }

    override fun onAttach(view: BudgetItemView) {
        super.onAttach(view)

        view.showProgressDialog(null)
        // Captured once per attach; this format is what formatEndOfMonth receives through
        // showBudgetList.
        val today = mKronosRepository.getDateFormatted("yyyy-MM-dd")
        mBudgetModel
            .getBudgets()
            .map {
                it to today
            }
            .observeOn(mUiScheduler)
            .doOnSuccess {
                // This runs on the UI scheduler before onSuccess, so the date is stored even if
                // the view detaches before the attached check.
                currentDate = it.second
            }
            .subscribe(object : SwallowingSingleObserver<Pair<BudgetList, String>>(analytics) {
                override fun onSuccess(t: Pair<BudgetList, String>) {
                    if (!isViewAttached) return

                    view.hideProgressDialog()
                    showBudgetList(t.first, t.second)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // The error is reported through super first; the view is updated only while it
                    // is still attached.
                    if (!isViewAttached) return

                    view.hideProgressDialog()
                    view.showSnackbar("Sorry, something went wrong")
                    view.showEmpty()
                }

                override fun onSubscribe(d: Disposable) {
                    d.addToComposite()
                }
            })
    }

    companion object
}
