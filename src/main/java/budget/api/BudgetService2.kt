/*
 * Declares the budget operations. Each one returns an RxJava Single: reading budgets and
 * summaries, suggesting categories, adding, editing or removing a budget, and reading last month's
 * subcategory spend.
 */
package budget.api

import au.com.valrevan.repository.budget.model.BudgetList
import au.com.valrevan.repository.budget.model.BudgetSummaryList
import au.com.valrevan.repository.stats.model.Node
import option.Option
import io.reactivex.Single

interface BudgetService2 {
    fun getBudgets(): Single<BudgetList>
    /**
     * Takes no refresh flag, unlike getSuggestedCategoriesForBudget.
     */
    fun getBudgetSummary(): Single<BudgetSummaryList>

    fun getSuggestedCategoriesForBudget(forceRefresh: Boolean): Single<List<Node>>

    /**
     * The monthly amount is passed as a String, and the Single carries a BudgetList, as getBudgets
     * does.
     */
    fun addOrEditBudget(category: String, monthlyAmount: String, subcategory: String): Single<BudgetList>

    fun removeBudget(category: String): Single<BudgetList>

    fun getLastMonthSubCategorySpent(category: String): Single<Option<Node>>
}
