/*
 * Declares one injection method taking the category selection fragment.
 */
package app.payment.factory2

import app.category.ui.SelectCategoryFragment

/**
 * Injector for the SelectCategoryFragment
 */
interface TransactionInjector {
    fun inject(selectCategoryFragment: SelectCategoryFragment)
}
