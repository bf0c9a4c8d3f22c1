/*
 * Declares the view contract for a budget item list screen: counts, progress, errors, the budget
 * header, snackbars, scroll position and the empty state.
 */
package app.budget.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.budget.model.Budget
import app.list.diff.ItemDiffer
import io.reactivex.disposables.Disposable

/**
 * Also extends the differ callback for BaseItem, so the same view receives list item diffs.
 */
interface BudgetItemView : MvpView, ItemDiffer.Callback<BaseItem<*, *>> {

    fun showItemCount(count: Int)
    
    /**
     * The vararg accepts zero or more Disposable values after the message.
     */
    fun showProgressDialog(message: String?, vararg subscriptions: Disposable)

    fun hideProgressDialog()

    fun showError(message: String)

    fun showBudget(budget: Budget?, expanded: Boolean)

    fun showSnackbar(message: String)

    fun showPosition(position: Int)

    fun showEmpty()

    fun refreshList()
}
