/*
 * Declares a view that clears its search and displays a BigDecimal amount.
 */
package marketplaceview

import java.math.BigDecimal

interface AmountFilterView {
    fun onClickClearSearch()
    fun showAmount(amount :BigDecimal)
}
