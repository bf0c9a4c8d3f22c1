/*
 * Injection contract with one method accepting a BalanceHistoryGraphView.
 */
package app.wiring

import au.com.valrevan.wealth.view.BalanceHistoryGraphView

interface BalanceHistoryGraphInjector {
    fun inject(view: BalanceHistoryGraphView)
}
