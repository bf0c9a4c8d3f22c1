/*
 * Injection contract with one method accepting a CorporateActionsActivity.
 */
package app.wiring

import au.com.valrevan.banking.wealth.view.activity.CorporateActionsActivity

interface CorporateActionsInjector {
    fun inject(view: CorporateActionsActivity)
}
