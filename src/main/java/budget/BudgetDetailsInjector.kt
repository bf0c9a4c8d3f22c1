/*
 * Injection contract that fills BudgetAmountFragment's dependencies.
 */
package budget

import app.settings.BudgetAmountFragment

interface BudgetDetailsInjector {
    fun inject(fragment: BudgetAmountFragment)
}
