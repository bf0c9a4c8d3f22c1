/*
 * Dagger-style injection contract that fills AddEditBudgetActivity's dependencies.
 */
package budget

import au.com.valrevan.budget.view.activity.AddEditBudgetActivity

interface AddEditBudgetInjector {
    fun inject(activity: AddEditBudgetActivity)
}
