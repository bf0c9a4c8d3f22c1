/*
 * Abstract presenter for a BudgetItemView that declares load, plus select and remove by position.
 */
package app.budget.presenter

import app.budget.view.BudgetItemView
import au.com.valrevan.mvp.Presenter

abstract class BudgetPagePresenter: Presenter<BudgetItemView>() {
    abstract fun load()
    abstract fun select(position: Int)
    abstract fun remove(position: Int)
}
