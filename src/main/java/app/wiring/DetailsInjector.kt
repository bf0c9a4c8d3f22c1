/*
 * Injection contract with one method accepting a DetailsActivity.
 */
package app.wiring

import au.com.valrevan.banking.wealth.view.activity.DetailsActivity

interface DetailsInjector {
    fun inject(detailsActivity: DetailsActivity)
}
