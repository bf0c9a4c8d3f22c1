/*
 * Presenter that shows, edits and deletes one budget on an ActionResultView. loadBudget splits the
 * budget's label into category and subCategory, stores them with the amount and calls showBudget,
 * and setCategory can set the pair instead. saveBudget and deleteBudget send requests through
 * BudgetService2, handle the results on uiScheduler and add each disposable to the presenter's
 * composite.
 */
package app.budget.presenter

import analytics.AnalyticsTracker
import app.reactive.SwallowingSingleObserver
import au.com.afg.budget.R
import au.com.valrevan.repository.budget.model.Budget
import au.com.valrevan.repository.budget.model.BudgetList
import budget.api.BudgetService2
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class BudgetDetailPresenter(
    private val uiScheduler: Scheduler,
    private val budgetModel: BudgetService2,
    private val budget: Budget?,
    private val editable: Boolean,
    private val analytics: AnalyticsTracker
) : BudgetEditorPresenter() {
    /**
     * Holds the latest save's disposable, which is disposed when another save subscribes, so only
     * the newest save stays subscribed.
     */
    private var subscription: Disposable? = null
    /**
     * Set by loadBudget or setCategory. showBudget and saveBudget need both category and
     * subCategory non-null, or the !! throws.
     */
    private var category: String? = null
    private var subCategory: String? = null
    private var budgetAmount: String? = null

    override fun loadBudget() {
        if (!isViewAttached) {
            return
        }
        val budget = budget
        if (budget == null) {
            // With no budget, the view gets a titled message whose title and text are both null.
            view?.showTitledMessage(null, null)
        } else {
            // The label holds "category:subCategory"
            val categories = budget.label.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Trailing empty parts are dropped. "Food:Groceries" gives "Food" and "Groceries",
            // while "Food:" or "Food" leave one part, so subCategory falls back to "". Any third
            // part is ignored.
            this.category = categories[0]
            this.subCategory = categories.getOrElse(1) { "" }
            this.budgetAmount = budget.budgetAmount
            showBudget()
        }
    }

    override fun showBudget() {
        if (!isViewAttached) {
            return
        }
        view?.showConfirmation(category!!, subCategory!!, budgetAmount, editable)
    }

    override fun setCategory(category: String?, subCategory: String?) {
        this.category = category
        this.subCategory = subCategory
    }

    override fun deleteBudget() {
        if (!isViewAttached) {
            return
        }
        // Deleting needs a budget given at construction, and a null one throws here before any
        // request is sent. The label is the key for removal.
        val budget = budget ?: throw RuntimeException("Budget to delete should never be null")
        val single = budgetModel.removeBudget(budget.label)
                .observeOn(uiScheduler)

        single.subscribe(object : SwallowingSingleObserver<BudgetList>(analytics) {
            override fun onSuccess(budget: BudgetList) {
                view?.hideProgressDialog()
                view?.showContent()
            }

            override fun onError(error: Throwable) {
                // super.onError is still called before the dialog is hidden and the cannot-delete
                // message is shown.
                super.onError(error)
                view?.hideProgressDialog()
                view?.let { it.showMessage(it.getResourceString(R.string.sorry_budget_cant_be_deleted)) }
            }

            override fun onSubscribe(d: Disposable) {
                this@BudgetDetailPresenter.addToComposite(d)
            }
        })
    }

    /**
     * This method does not check that a view is attached. Its results reach the view only through
     * view?. calls.
     */
    override fun saveBudget(amount: String) {
        val single = budgetModel.addOrEditBudget(category!!, subCategory!!, amount)
                .observeOn(uiScheduler)

        single.subscribe(object : SwallowingSingleObserver<BudgetList>(analytics) {
            override fun onSuccess(budget: BudgetList) {
                view?.showContent()
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                view?.showGenericError()
            }

            override fun onSubscribe(d: Disposable) {
                subscription?.dispose()
                this@BudgetDetailPresenter.subscription = d
                this@BudgetDetailPresenter.addToComposite(d)
            }
        })
    }
}
