package budget.api

import au.com.valrevan.repository.budget.model.BudgetList
import au.com.valrevan.repository.budget.model.BudgetSummaryList
import au.com.valrevan.repository.stats.model.Node
import option.Option
import p00.v_2

interface BudgetService2 {
    fun getBudgets(): v_2<BudgetList>
    /**
     * This is a property, not a function, so it takes no refresh flag, unlike
     * getSuggestedCategoriesForBudget.
     */
    val budgetSummary: v_2<BudgetSummaryList>

    fun getSuggestedCategoriesForBudget(forceRefresh: Boolean): v_2<List<Node>>

    /**
     * The monthly amount is passed as a String. Both adding and editing return a BudgetList.
     */
    fun addOrEditBudget(category: String, monthlyAmount: String, subcategory: String): v_2<BudgetList>

    fun removeBudget(category: String): v_2<BudgetList>

    /**
     * Wraps the Node in an Option instead of using a nullable type.
     */
    fun getLastMonthSubCategorySpent(category: String): v_2<Option<Node>>
}
