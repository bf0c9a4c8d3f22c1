/*
 * Injection contract that fills ModifyBudgetActivity's dependencies.
 */
package budget

import au.com.valrevan.budget.view.activity.ModifyBudgetActivity

interface ModifyBudgetInjector {
    fun inject(activity: ModifyBudgetActivity)
}
