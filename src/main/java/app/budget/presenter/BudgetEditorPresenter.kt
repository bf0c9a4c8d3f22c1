/*
 * Abstract presenter for an ActionResultView that declares loading, showing, saving, deleting and
 * setting the category of a budget.
 */
package app.budget.presenter

import app.budget.view.ActionResultView
import au.com.valrevan.mvp.Presenter

abstract class BudgetEditorPresenter: Presenter<ActionResultView>() {
    abstract fun loadBudget()
    abstract fun saveBudget(amount: String)
    abstract fun setCategory(category: String?, subCategory: String?)
    abstract fun deleteBudget()
    abstract fun showBudget()
}
